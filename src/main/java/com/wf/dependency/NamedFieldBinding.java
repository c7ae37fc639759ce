package com.wf.dependency;

/** The Binding of a single message field. */
public final class NamedFieldBinding extends Binding {
    public NamedFieldBinding(NodeFilter field, String name, Class owner, Class accessor, String slotName) {
        // A single field carries its slot name; owner and accessor go unused.
        super(field, name, slotName);
    }
}
