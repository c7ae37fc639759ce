package com.wf.dependency;

/** An enum and a number: the key of an enum value. */
final class ChildKey {
    private final Object parent;
    private final int number;

    ChildKey(Object parent, int number) {
        this.parent = parent;
        this.number = number;
    }

    @Override
    public boolean equals(Object o) {
        // The enum is compared by identity, to match identityHashCode in hashCode.
        return o instanceof ChildKey && ((ChildKey) o).parent == parent && ((ChildKey) o).number == number;
    }

    @Override
    public int hashCode() {
        // Overflow is harmless here; only equal keys need equal hashes.
        return System.identityHashCode(parent) * 65535 + number;
    }
}
