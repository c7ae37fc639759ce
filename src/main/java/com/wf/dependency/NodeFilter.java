package com.wf.dependency;

import com.google.protobuf.Descriptors.FieldDescriptor;

/** A field of a protobuf message type (Descriptors.FieldDescriptor), as LazyLinker reads it. */
public final class NodeFilter implements DependencyTarget {
    final FieldDescriptor field;

    public NodeFilter(FieldDescriptor field) {
        this.field = field;
    }

    /** The oneof the field is in, or null. */
    public SlotKey getSlotKey() {
        // Fields outside any oneof give null.
        return field.getContainingOneof() == null ? null : new SlotKey(field.getContainingOneof());
    }

    public boolean isSelfContained() {
        return field.isRepeated();
    }

    public BindingKind getKind() {
        // Message fields map to FIELD, enums to METHOD, and everything else, strings and bytes
        // included, to OTHER.
        switch (field.getJavaType()) {
            case MESSAGE:
                return BindingKind.FIELD;
            case ENUM:
                return BindingKind.METHOD;
            default:
                return BindingKind.OTHER;
        }
    }

    /** The message type the field belongs to. */
    public Descriptor getDescriptor() {
        // For an extension this is the type it extends, not the scope it is declared in.
        return Descriptor.of(field.getContainingType());
    }

    public boolean isDetached() {
        return field.isExtension();
    }

    public int index() {
        // Position among its message's fields, or among its scope's extensions for an extension.
        return field.getIndex();
    }
}
