package com.wf.dependency;

/** The accessor LazyLinker links for a oneof (protobuf's OneofAccessor): the name its methods go by. */
public final class Slot {
    public final String name;

    /**
     * Only the name is kept; descriptor, owner and accessor go unused.
     */
    public Slot(Descriptor descriptor, String name, Class owner, Class accessor) {
        this.name = name;
    }
}
