/*
 * Presents the converter-visible elements of a ListBacking as a java.util.List with index-based
 * get, set, add, remove, bulk insert and sort, translating each visible index to a backing slot
 * through findPosition. The positions array and cachedSize form a lazily filled prefix map that
 * the index-based methods read. After their own backing changes, the mutating methods re-sync
 * cachedModCount so the still-valid part of that prefix survives, while a change made elsewhere
 * makes the next lookup discard it. Iteration is delegated to ListCursor, which receives both the
 * backing and this view. Sorting orders slot numbers with a binary insertion sort and passes the
 * result to the backing.
 */
package com.wf.dependency;

import java.util.AbstractList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.ListIterator;
import org.jdom2.internal.ArrayCopy;

/**
 * List view over a backing store that only exposes the slots whose element the converter
 * maps to a non-null value. The slot index of each visible position is cached and rebuilt
 * whenever the backing store's modification count changes.
 */
public final class SortedItemList extends AbstractList {
    /**
     * Holds every slot, visible or not; all slot numbers stored in positions index into it.
     */
    public final ListBacking backing;
    /**
     * positions[i] is the backing slot of visible index i, meaningful only for i below cachedSize.
     */
    public int[] positions;
    /**
     * Count of leading visible positions already resolved; after size() it equals the full visible
     * count.
     */
    public int cachedSize;
    /**
     * Backing modification count the cached prefix was built against; a mismatch makes
     * findPosition start over.
     */
    public int cachedModCount;
    /**
     * Decides visibility, since findPosition shows a slot only where convert returns non-null;
     * accepts gates what insertions may store.
     */
    public final ElementConverter converter;

    public SortedItemList(ListBacking listBacking, ElementConverter elementConverter) {
        // Provided the backing never reports -1, this makes the first lookup see a differing count
        // and reset the cache.
        this.cachedModCount = -1;
        // Four spare entries let a few insertions happen before positions must be grown.
        this.positions = new int[ListBacking.slotCount(listBacking) + 4];
        this.cachedSize = 0;
        this.backing = listBacking;
        this.converter = elementConverter;
    }

    /**
     * Inserts into the slot that visible index n occupied, so the displaced element and every
     * later slot shift right; n equal to size() appends.
     */
    public void insertElement(int n, ListElement listElement) {
        if (n >= 0) {
            int findPosition = findPosition(n);
            // A slot-count result means n is at or past the end; n equal to size() is still
            // accepted and lands after the last slot, only larger n fails.
            if (findPosition == ListBacking.slotCount(this.backing) && n > size()) {
                throw new IndexOutOfBoundsException(new StringBuilder().insert(0, StringDecoder.decode("")).append(n).append(StringCipher.decode("")).append(size()).toString());
            } else if (this.converter.accepts(listElement)) {
                this.backing.insert(findPosition, listElement);
                // Keeps positions longer than the slot count so the write below and later scans
                // stay in range.
                if (this.positions.length <= ListBacking.slotCount(this.backing)) {
                    this.positions = ArrayCopy.copyOf(this.positions, this.positions.length + 1);
                }
                // Slots before the insertion point did not move, so entries below n stay valid;
                // entries past n shifted and are dropped by the size reset.
                this.positions[n] = findPosition;
                this.cachedSize = n + 1;
                // Adopting the backing's new count stops the next lookup from discarding the
                // prefix just kept.
                this.cachedModCount = ListBacking.modCountOf(this.backing);
            } else {
                throw new XmlException(new StringBuilder().insert(0, StringDecoder.decode("")).append(listElement.getClass().getName()).append(StringCipher.decode("")).append(listElement).append(StringDecoder.decode("")).toString());
            }
        } else {
            throw new IndexOutOfBoundsException(new StringBuilder().insert(0, StringDecoder.decode("")).append(n).append(StringCipher.decode("")).append(size()).toString());
        }
    }

    /**
     * Returns the backing slot of visible position n, or the slot count when there is none.
     * Scanning continues from the last cached position; a negative n scans to the end.
     */
    private final int findPosition(int n) {
        int slot = 0;
        // A change to the backing made outside this view invalidates every cached slot, so the
        // prefix is emptied and the array regrown if slots were added.
        if (this.cachedModCount != ListBacking.modCountOf(this.backing)) {
            this.cachedModCount = ListBacking.modCountOf(this.backing);
            this.cachedSize = 0;
            if (ListBacking.slotCount(this.backing) >= this.positions.length) {
                this.positions = new int[ListBacking.slotCount(this.backing) + 1];
            }
        }
        // On a cache miss, scanning resumes just after the last resolved slot instead of from
        // zero. Example: slots [A, hidden, C] and n = 1 records positions 0 and 2 and returns 2.
        if (n < 0 || n >= this.cachedSize) {
            if (this.cachedSize > 0) {
                slot = this.positions[this.cachedSize - 1] + 1;
            }
            while (true) {
                // Running out of slots yields the slot count, the marker that every caller tests
                // for a missing position.
                if (slot >= ListBacking.slotCount(this.backing)) {
                    slot = ListBacking.slotCount(this.backing);
                    break;
                } else if (((ListElement) this.converter.convert(ListBacking.elementsOf(this.backing)[slot])) != null) {
                    this.positions[this.cachedSize] = slot;
                    // Compares the count before incrementing, so the loop stops right after
                    // recording index n; a negative n never matches and the whole backing is
                    // scanned.
                    if (this.cachedSize++ == n) {
                        break;
                    }
                }
                slot++;
            }
        } else {
            slot = this.positions[n];
        }
        return slot;
    }

    @Override
    public ListIterator listIterator(int i) {
        // Cursors are built over the backing and this view with the given start index.
        return new ListCursor(this.backing, this, i);
    }

    @Override
    public void add(int n, Object o) {
        insertElement(n, (ListElement) o);
    }

    @Override
    public ListIterator listIterator() {
        return new ListCursor(this.backing, this, 0);
    }

    @Override
    public ListElement get(int n) {
        if (n >= 0) {
            int findPosition = findPosition(n);
            if (findPosition != ListBacking.slotCount(this.backing)) {
                // Converts on the way out, so callers see converter output rather than the raw
                // slot content.
                return (ListElement) this.converter.convert(this.backing.get(findPosition));
            }
            throw new IndexOutOfBoundsException(new StringBuilder().insert(0, StringDecoder.decode("")).append(n).append(StringCipher.decode("")).append(size()).toString());
        }
        throw new IndexOutOfBoundsException(new StringBuilder().insert(0, StringDecoder.decode("")).append(n).append(StringCipher.decode("")).append(size()).toString());
    }

    @Override
    public Iterator iterator() {
        return new ListCursor(this.backing, this, 0);
    }

    @Override
    public int size() {
        // Scanning with -1 resolves every visible position, leaving cachedSize equal to the
        // visible count.
        findPosition(-1);
        return this.cachedSize;
    }

    @Override
    public Object set(int n, Object o) {
        return setElement(n, (ListElement) o);
    }

    @Override
    public boolean isEmpty() {
        // Only needs the first visible slot rather than a full count.
        return findPosition(0) == ListBacking.slotCount(this.backing);
    }

    @Override
    public ListElement remove(int n) {
        if (n >= 0) {
            int findPosition = findPosition(n);
            if (findPosition != ListBacking.slotCount(this.backing)) {
                ListElement removed = this.backing.remove(findPosition);
                // Slots before the removed one are unchanged, so the cached prefix below n is kept
                // and the rest dropped.
                this.cachedSize = n;
                this.cachedModCount = ListBacking.modCountOf(this.backing);
                return (ListElement) this.converter.convert(removed);
            }
            throw new IndexOutOfBoundsException(new StringBuilder().insert(0, StringCipher.decode("")).append(n).append(StringDecoder.decode("")).append(size()).toString());
        }
        throw new IndexOutOfBoundsException(new StringBuilder().insert(0, StringCipher.decode("")).append(n).append(StringDecoder.decode("")).append(size()).toString());
    }

    public ListElement setElement(int n, ListElement listElement) {
        if (n >= 0) {
            int findPosition = findPosition(n);
            if (findPosition != ListBacking.slotCount(this.backing)) {
                // The converted value, not the argument, is what gets stored; a value converting
                // to null is refused, since storing it would hide the slot.
                ListElement converted = (ListElement) this.converter.convert(listElement);
                if (converted != null) {
                    ListElement replaced = (ListElement) this.converter.convert(this.backing.replace(findPosition, converted));
                    // The slot stays visible, so positions remain correct and only the count is
                    // re-synced.
                    this.cachedModCount = ListBacking.modCountOf(this.backing);
                    return replaced;
                }
                throw new XmlException(new StringBuilder().insert(0, StringDecoder.decode("")).append(n).append(StringCipher.decode("")).append(listElement.getClass().getName()).toString());
            }
            throw new IndexOutOfBoundsException(new StringBuilder().insert(0, StringDecoder.decode("")).append(n).append(StringCipher.decode("")).append(size()).toString());
        }
        throw new IndexOutOfBoundsException(new StringBuilder().insert(0, StringDecoder.decode("")).append(n).append(StringCipher.decode("")).append(size()).toString());
    }

    @Override
    public boolean addAll(int n, Collection collection) {
        boolean added = false;
        if (collection != null) {
            if (n >= 0) {
                int findPosition = findPosition(n);
                // n may equal size() to append; any larger n is rejected.
                if (findPosition != ListBacking.slotCount(this.backing) || n <= size()) {
                    int size = collection.size();
                    // An empty collection changes nothing and the method returns false.
                    if (size != 0) {
                        this.backing.ensureCapacity(this.backing.size() + size);
                        // Snapshot taken before any insert so the failure path can hand it back to
                        // the backing.
                        int savedState = ListBacking.stateOf(this.backing);
                        int savedModCount = ListBacking.modCountOf(this.backing);
                        int i = 0;
                        try {
                            Iterator it = collection.iterator();
                            while (true) {
                                if (!it.hasNext()) {
                                    break;
                                }
                                ListElement listElement = (ListElement) it.next();
                                if (listElement == null) {
                                    throw new NullPointerException(StringDecoder.decode(""));
                                } else if (this.converter.accepts(listElement)) {
                                    // Elements fill a contiguous run of slots from the slot
                                    // visible n had, in iteration order. Example: n = 2 at slot 5
                                    // with three elements gives slots 5, 6, 7 as visible 2, 3, 4.
                                    this.backing.insert(findPosition + i, listElement);
                                    if (this.positions.length <= ListBacking.slotCount(this.backing)) {
                                        // Grows by the whole batch size so later elements of the
                                        // same batch rarely reallocate.
                                        this.positions = ArrayCopy.copyOf(this.positions, this.positions.length + size);
                                    }
                                    this.positions[i + n] = findPosition + i;
                                    this.cachedSize = n + i + 1;
                                    i++;
                                    // Re-synced per element so the cache prefix stays usable if a
                                    // later element fails.
                                    this.cachedModCount = ListBacking.modCountOf(this.backing);
                                } else {
                                    throw new XmlException(new StringBuilder().insert(0, StringCipher.decode("")).append(listElement.getClass().getName()).append(StringDecoder.decode("")).append(listElement).append(StringCipher.decode("")).toString());
                                }
                            }
                            added = true;
                        } catch (Throwable th) {
                            // Undo the elements inserted so far before rethrowing.
                            while (true) {
                                // Removes from the highest inserted slot downward so the remaining
                                // inserted slots keep their numbers.
                                int last = i - 1;
                                if (last >= 0) {
                                    this.backing.remove(findPosition + last);
                                    i = last;
                                } else {
                                    // Hands back the saved state and count; the prefix below n is
                                    // still valid because those slots never moved.
                                    ListBacking.restoreState(this.backing, savedState, savedModCount);
                                    this.cachedSize = n;
                                    this.cachedModCount = savedModCount;
                                    throw th;
                                }
                            }
                        }
                    }
                } else {
                    throw new IndexOutOfBoundsException(new StringBuilder().insert(0, StringDecoder.decode("")).append(n).append(StringCipher.decode("")).append(size()).toString());
                }
            } else {
                throw new IndexOutOfBoundsException(new StringBuilder().insert(0, StringDecoder.decode("")).append(n).append(StringCipher.decode("")).append(size()).toString());
            }
        } else {
            throw new NullPointerException(StringCipher.decode(""));
        }
        return added;
    }

    /**
     * Binary search over the first count sorted slots for the insertion point of the element at
     * visible position index; equal elements keep their order by inserting after the last match.
     */
    private final int findInsertPoint(int[] sorted, int count, int index, Comparator comparator) {
        // Reads the element from its original slot; positions is complete here because sort called
        // size() first.
        ListElement listElement = ListBacking.elementsOf(this.backing)[this.positions[index]];
        int low = 0;
        int high = count - 1;
        while (low <= high) {
            // The unsigned shift keeps the midpoint correct even if low + high overflows int.
            int mid = (low + high) >>> 1;
            // Compares raw backing elements, not converter output.
            int compare = comparator.compare(listElement, ListBacking.elementsOf(this.backing)[sorted[mid]]);
            // On a match, walks right past equal elements. Example: sorted [1, 2, 2, 3] and
            // element 2 returns index 3, after both 2s, which keeps the sort stable.
            if (compare == 0) {
                while (true) {
                    if (compare != 0 || mid >= high || comparator.compare(listElement, ListBacking.elementsOf(this.backing)[sorted[mid + 1]]) != 0) {
                        low = mid + 1;
                        break;
                    }
                    mid++;
                }
                return low;
            } else if (compare < 0) {
                high = mid - 1;
            } else {
                low = mid + 1;
            }
        }
        // Without a match, low is the first index whose element compares greater, or count.
        return low;
    }

    @Override
    public final void sort(Comparator comparator) {
        // size() resolves every visible position, which findInsertPoint and the copy below rely
        // on.
        int size = size();
        int[] sorted = new int[size];
        int count = 0;
        int index = 0;
        while (true) {
            if (index >= size) {
                // sorted now lists backing slots in comparator order and is handed to the backing
                // to apply; for an empty view it is empty.
                ListBacking.reorder(this.backing, sorted);
                return;
            }
            int findInsertPoint = findInsertPoint(sorted, count, index, comparator);
            if (findInsertPoint < count) {
                // Shifts the tail one place right to open the insertion point.
                System.arraycopy(sorted, findInsertPoint, sorted, findInsertPoint + 1, count - findInsertPoint);
            }
            // After this step the first index + 1 entries of sorted are in order.
            count = index + 1;
            sorted[findInsertPoint] = this.positions[index];
            index++;
        }
    }

    /**
     * Exposes the slot lookup to other classes, including the slot-count result for a missing
     * index and the full scan for a negative i.
     */
    public static int positionOf(SortedItemList sortedItemList, int i) {
        return sortedItemList.findPosition(i);
    }
}
