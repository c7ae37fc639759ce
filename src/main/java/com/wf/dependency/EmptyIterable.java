package com.wf.dependency;

import java.util.Collections;
import java.util.Iterator;

/** An Iterable with nothing in it. */
final class EmptyIterable implements Iterable {
    /**
     * The argument is ignored; every instance iterates nothing.
     */
    EmptyIterable(Object unused) {
    }

    @Override
    public Iterator iterator() {
        return Collections.emptyIterator();
    }
}
