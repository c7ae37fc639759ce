package com.wf.dependency;

import java.util.AbstractList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.ListIterator;

/**
 * List view over a backing store that only exposes the slots whose element the converter
 * maps to a non-null value. The slot index of each visible position is cached and rebuilt
 * whenever the backing store's modification count changes.
 */
public final class SortedItemList extends AbstractList {
    public final ListBacking backing;
    public int[] positions;
    public int cachedSize;
    public int cachedModCount;
    public final ElementConverter converter;

    public SortedItemList(ListBacking listBacking, ElementConverter elementConverter) {
        this.cachedModCount = -1;
        this.positions = new int[ListBacking.slotCount(listBacking) + 4];
        this.cachedSize = 0;
        this.backing = listBacking;
        this.converter = elementConverter;
    }

    public void insertElement(int n, ListElement listElement) {
        if (n >= 0) {
            int findPosition = findPosition(n);
            if (findPosition == ListBacking.slotCount(this.backing) && n > size()) {
                throw new IndexOutOfBoundsException(new StringBuilder().insert(0, StringDecoder.decode("")).append(n).append(StringCipher.decode("")).append(size()).toString());
            } else if (this.converter.accepts(listElement)) {
                this.backing.insert(findPosition, listElement);
                if (this.positions.length <= ListBacking.slotCount(this.backing)) {
                    this.positions = ArrayCopies.copyOf(this.positions, this.positions.length + 1);
                }
                this.positions[n] = findPosition;
                this.cachedSize = n + 1;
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
        int b = 0;
        if (this.cachedModCount != ListBacking.modCountOf(this.backing)) {
            this.cachedModCount = ListBacking.modCountOf(this.backing);
            this.cachedSize = 0;
            if (ListBacking.slotCount(this.backing) >= this.positions.length) {
                this.positions = new int[ListBacking.slotCount(this.backing) + 1];
            }
        }
        if (n < 0 || n >= this.cachedSize) {
            if (this.cachedSize > 0) {
                b = this.positions[this.cachedSize - 1] + 1;
            }
            while (true) {
                if (b >= ListBacking.slotCount(this.backing)) {
                    b = ListBacking.slotCount(this.backing);
                    break;
                } else if (((ListElement) this.converter.convert(ListBacking.elementsOf(this.backing)[b])) != null) {
                    this.positions[this.cachedSize] = b;
                    int n2 = this.cachedSize;
                    this.cachedSize = n2 + 1;
                    if (n2 == n) {
                        break;
                    }
                }
                b++;
            }
        } else {
            b = this.positions[n];
        }
        return b;
    }

    @Override
    public ListIterator listIterator(int i) {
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
        findPosition(-1);
        return this.cachedSize;
    }

    @Override
    public Object set(int n, Object o) {
        return setElement(n, (ListElement) o);
    }

    @Override
    public boolean isEmpty() {
        return findPosition(0) == ListBacking.slotCount(this.backing);
    }

    @Override
    public ListElement remove(int n) {
        if (n >= 0) {
            int findPosition = findPosition(n);
            if (findPosition != ListBacking.slotCount(this.backing)) {
                ListElement remove = this.backing.remove(findPosition);
                this.cachedSize = n;
                this.cachedModCount = ListBacking.modCountOf(this.backing);
                return (ListElement) this.converter.convert(remove);
            }
            throw new IndexOutOfBoundsException(new StringBuilder().insert(0, StringCipher.decode("")).append(n).append(StringDecoder.decode("")).append(size()).toString());
        }
        throw new IndexOutOfBoundsException(new StringBuilder().insert(0, StringCipher.decode("")).append(n).append(StringDecoder.decode("")).append(size()).toString());
    }

    public ListElement setElement(int n, ListElement listElement) {
        if (n >= 0) {
            int findPosition = findPosition(n);
            if (findPosition != ListBacking.slotCount(this.backing)) {
                ListElement listElement2 = (ListElement) this.converter.convert(listElement);
                if (listElement2 != null) {
                    ListElement listElement3 = (ListElement) this.converter.convert(this.backing.replace(findPosition, listElement2));
                    this.cachedModCount = ListBacking.modCountOf(this.backing);
                    return listElement3;
                }
                throw new XmlException(new StringBuilder().insert(0, StringDecoder.decode("")).append(n).append(StringCipher.decode("")).append(listElement.getClass().getName()).toString());
            }
            throw new IndexOutOfBoundsException(new StringBuilder().insert(0, StringDecoder.decode("")).append(n).append(StringCipher.decode("")).append(size()).toString());
        }
        throw new IndexOutOfBoundsException(new StringBuilder().insert(0, StringDecoder.decode("")).append(n).append(StringCipher.decode("")).append(size()).toString());
    }

    @Override
    public boolean addAll(int n, Collection collection) {
        boolean z = false;
        if (collection != null) {
            if (n >= 0) {
                int findPosition = findPosition(n);
                if (findPosition != ListBacking.slotCount(this.backing) || n <= size()) {
                    int size = collection.size();
                    if (size != 0) {
                        this.backing.ensureCapacity(this.backing.size() + size);
                        int savedState = ListBacking.stateOf(this.backing);
                        int savedModCount = ListBacking.modCountOf(this.backing);
                        int i = 0;
                        try {
                            Iterator it = collection.iterator();
                            while (true) {
                                int i2 = i;
                                if (!it.hasNext()) {
                                    break;
                                }
                                ListElement listElement = (ListElement) it.next();
                                if (listElement == null) {
                                    throw new NullPointerException(StringDecoder.decode(""));
                                } else if (this.converter.accepts(listElement)) {
                                    this.backing.insert(findPosition + i2, listElement);
                                    if (this.positions.length <= ListBacking.slotCount(this.backing)) {
                                        this.positions = ArrayCopies.copyOf(this.positions, this.positions.length + size);
                                    }
                                    this.positions[i2 + n] = findPosition + i2;
                                    this.cachedSize = n + i2 + 1;
                                    i = i2 + 1;
                                    this.cachedModCount = ListBacking.modCountOf(this.backing);
                                } else {
                                    throw new XmlException(new StringBuilder().insert(0, StringCipher.decode("")).append(listElement.getClass().getName()).append(StringDecoder.decode("")).append(listElement).append(StringCipher.decode("")).toString());
                                }
                            }
                            z = true;
                        } catch (Throwable th) {
                            // Undo the elements inserted so far before rethrowing.
                            while (true) {
                                int i3 = i - 1;
                                if (i3 >= 0) {
                                    this.backing.remove(findPosition + i3);
                                    i = i3;
                                } else {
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
        return z;
    }

    /**
     * Binary search over the first n sorted slots for the insertion point of the element at
     * visible position n2; equal elements keep their order by inserting after the last match.
     */
    private final int findInsertPoint(int[] iArr, int n, int n2, Comparator comparator) {
        ListElement listElement = ListBacking.elementsOf(this.backing)[this.positions[n2]];
        int n3 = 0;
        int n4 = n - 1;
        while (n3 <= n4) {
            int n5 = (n3 + n4) >>> 1;
            int compare = comparator.compare(listElement, ListBacking.elementsOf(this.backing)[iArr[n5]]);
            if (compare == 0) {
                while (true) {
                    if (compare != 0 || n5 >= n4 || comparator.compare(listElement, ListBacking.elementsOf(this.backing)[iArr[n5 + 1]]) != 0) {
                        n3 = n5 + 1;
                        break;
                    }
                    n5++;
                }
                return n3;
            } else if (compare < 0) {
                n4 = n5 - 1;
            } else {
                n3 = n5 + 1;
            }
        }
        return n3;
    }

    @Override
    public final void sort(Comparator comparator) {
        int size = size();
        int[] iArr = new int[size];
        int i = 0;
        int i2 = 0;
        while (true) {
            int i3 = i2;
            if (i3 >= size) {
                ListBacking.reorder(this.backing, iArr);
                return;
            }
            int findInsertPoint = findInsertPoint(iArr, i, i3, comparator);
            if (findInsertPoint < i) {
                System.arraycopy(iArr, findInsertPoint, iArr, findInsertPoint + 1, i - findInsertPoint);
            }
            int[] iArr2 = this.positions;
            int i4 = i3 + 1;
            i = i4;
            iArr[findInsertPoint] = iArr2[i3];
            i2 = i4;
        }
    }

    public static int positionOf(SortedItemList sortedItemList, int i) {
        return sortedItemList.findPosition(i);
    }
}
