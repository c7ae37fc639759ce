/*
 * Walks a SortedItemList by index, calling the list's own get, remove, set and add for every step
 * and change, so each edit goes through the list itself. last holds the index of the entry most
 * recently returned by next or previous, or -1 when remove and set are not allowed.
 */
package com.wf.dependency;

import java.util.ListIterator;
import java.util.NoSuchElementException;

/** A ListIterator over a SortedItemList, going through the list's own methods. */
final class ListCursor implements ListIterator {
    private final SortedItemList list;
    private int index;
    private int last = -1;

    ListCursor(ListBacking backing, SortedItemList list, int index) {
        this.list = list;
        this.index = index;
    }

    @Override
    public boolean hasNext() {
        return index < list.size();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        last = index;
        return list.get(index++);
    }

    @Override
    public boolean hasPrevious() {
        return index > 0;
    }

    @Override
    public Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        last = --index;
        return list.get(index);
    }

    @Override
    public int nextIndex() {
        return index;
    }

    @Override
    public int previousIndex() {
        return index - 1;
    }

    @Override
    public void remove() {
        if (last < 0) {
            throw new IllegalStateException();
        }
        list.remove(last);
        // After next, last sits just below index, so the cursor steps back; after previous, last
        // equals index and nothing moves.
        if (last < index) {
            index--;
        }
        last = -1;
    }

    @Override
    public void set(Object o) {
        if (last < 0) {
            throw new IllegalStateException();
        }
        list.set(last, o);
    }

    @Override
    public void add(Object o) {
        // The cursor moves past the added entry and clears last, so a following remove or set
        // throws.
        list.add(index++, o);
        last = -1;
    }
}
