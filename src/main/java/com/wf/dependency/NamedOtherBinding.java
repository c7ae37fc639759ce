package com.wf.dependency;

/** The Binding of a single field of a plain value. */
public final class NamedOtherBinding extends Binding {
    public NamedOtherBinding(NodeFilter field, String name, Class owner, Class accessor, String slotName) {
        // A single field carries its slot name; owner and accessor go unused.
        super(field, name, slotName);
    }
}
