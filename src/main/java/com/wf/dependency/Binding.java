package com.wf.dependency;

/**
 * The accessor LazyLinker links for a field (protobuf's FieldAccessor): the field, the name its
 * accessor methods go by, and the name of its oneof (null when it is in none or repeated). The
 * message and builder classes it is linked with are not looked into: nothing calls an accessor.
 */
public abstract class Binding {
    public final NodeFilter field;
    public final String name;
    public final String slotName;

    /**
     * Package-private, so only subclasses in this package can build one; slotName may be null.
     */
    Binding(NodeFilter field, String name, String slotName) {
        this.field = field;
        this.name = name;
        this.slotName = slotName;
    }
}
