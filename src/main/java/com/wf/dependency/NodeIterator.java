/*
 * A forward-only Iterator over a DependencyNode array; remove falls back to Iterator's default,
 * which throws UnsupportedOperationException.
 */
package com.wf.dependency;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Walks an array of DependencyNodes from the first. */
final class NodeIterator implements Iterator {
    private final DependencyNode[] nodes;
    private int index;

    NodeIterator(DependencyNode[] nodes) {
        this.nodes = nodes;
    }

    @Override
    public boolean hasNext() {
        return index < nodes.length;
    }

    @Override
    public Object next() {
        // Past the end it throws NoSuchElementException, as the Iterator contract asks.
        if (index >= nodes.length) {
            throw new NoSuchElementException();
        }
        return nodes[index++];
    }
}
