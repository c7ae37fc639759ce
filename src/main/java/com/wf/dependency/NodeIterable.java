/*
 * Wraps an array of DependencyNodes; the forward flag picks whether iterators go first to last or
 * last to first.
 */
package com.wf.dependency;

import java.util.Iterator;

/** The DependencyNodes of an array, first to last or last to first. */
final class NodeIterable implements Iterable {
    private final DependencyNode[] nodes;
    private final boolean forward;

    NodeIterable(DependencyNode[] nodes, boolean forward) {
        this.nodes = nodes;
        this.forward = forward;
    }

    @Override
    public Iterator iterator() {
        if (forward) {
            return new NodeIterator(nodes);
        }
        // Each backward iterator gets its own reversed copy and leaves the array as it was: [a, b,
        // c] is walked as c, b, a.
        DependencyNode[] reversed = new DependencyNode[nodes.length];
        for (int i = 0; i < nodes.length; i++) {
            reversed[i] = nodes[nodes.length - 1 - i];
        }
        return new NodeIterator(reversed);
    }
}
