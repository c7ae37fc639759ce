/*
 * Keeps list entries in a growable array that starts at four slots, shifting the tail on insert
 * and remove. Two counters move apart: modCount changes only on insert and remove, while
 * dataModCount changes on every change, including replace and reorder. The package-level static
 * methods give other classes the size, the array and both counters, and restoreState lets them set
 * the counters back.
 */
package com.wf.dependency;

import java.util.Arrays;
import java.util.Objects;

/**
 * The array of ListElements behind a SortedItemList (JDOM's ContentList): it counts structural
 * changes and all changes apart, so that views over it know when to look again.
 */
public final class ListBacking {
    private ListElement[] elements = new ListElement[4];
    private int size;
    private int modCount;
    private int dataModCount;

    public void insert(int index, ListElement element) {
        // The index may equal size, which appends; anything outside 0..size throws
        // IndexOutOfBoundsException before the array is touched.
        Objects.checkIndex(index, size + 1);
        ensureCapacity(size + 1);
        System.arraycopy(elements, index, elements, index + 1, size - index);
        elements[index] = element;
        size++;
        modCount++;
        dataModCount++;
    }

    public ListElement get(int index) {
        return elements[Objects.checkIndex(index, size)];
    }

    public ListElement remove(int index) {
        ListElement old = get(index);
        System.arraycopy(elements, index + 1, elements, index, size - index - 1);
        // Clears the freed last slot so the array keeps no reference to the removed entry.
        elements[--size] = null;
        modCount++;
        dataModCount++;
        return old;
    }

    public ListElement replace(int index, ListElement element) {
        ListElement old = get(index);
        elements[index] = element;
        // A replace moves no positions, so only dataModCount changes.
        dataModCount++;
        return old;
    }

    public void ensureCapacity(int capacity) {
        if (capacity > elements.length) {
            // Grows to at least double the length: a full array of 4 asked for 5 becomes 8.
            elements = Arrays.copyOf(elements, Math.max(capacity, elements.length * 2));
        }
    }

    public int size() {
        return size;
    }

    static int slotCount(ListBacking backing) {
        return backing.size;
    }

    static int modCountOf(ListBacking backing) {
        return backing.dataModCount;
    }

    static ListElement[] elementsOf(ListBacking backing) {
        return backing.elements;
    }

    static int stateOf(ListBacking backing) {
        return backing.modCount;
    }

    static void restoreState(ListBacking backing, int modCount, int dataModCount) {
        backing.modCount = modCount;
        backing.dataModCount = dataModCount;
    }

    /** Puts the elements of the given slots, in the order given, back into those slots in ascending order. */
    static void reorder(ListBacking backing, int[] slots) {
        // Example: slots {5, 2} sort to {2, 5}; moved holds [e5, e2], so e5 goes to slot 2 and e2
        // to slot 5.
        int[] sorted = slots.clone();
        Arrays.sort(sorted);
        ListElement[] moved = new ListElement[slots.length];
        for (int i = 0; i < slots.length; i++) {
            moved[i] = backing.elements[slots[i]];
        }
        for (int i = 0; i < sorted.length; i++) {
            backing.elements[sorted[i]] = moved[i];
        }
        backing.dataModCount++;
    }
}
