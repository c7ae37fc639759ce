package com.wf.dependency;

import com.google.protobuf.Descriptors;

/** A protobuf message type (Descriptors.Descriptor), as a scope that names what it holds. */
public class SchemaType {
    final Descriptors.Descriptor type;

    SchemaType(Descriptors.Descriptor type) {
        this.type = type;
    }

    public String getFullName() {
        // Dotted with the package and enclosing types, as in pkg.Outer.Inner.
        return type.getFullName();
    }
}
