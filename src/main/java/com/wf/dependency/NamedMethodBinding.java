package com.wf.dependency;

/** The Binding of a single enum field. */
public final class NamedMethodBinding extends Binding {
    public NamedMethodBinding(NodeFilter field, String name, Class owner, Class accessor, String slotName) {
        // A single field carries its slot name; owner and accessor go unused.
        super(field, name, slotName);
    }
}
