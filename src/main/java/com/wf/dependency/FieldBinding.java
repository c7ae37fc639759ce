package com.wf.dependency;

/** The Binding of a repeated message field. */
public final class FieldBinding extends Binding {
    public FieldBinding(NodeFilter field, String name, Class owner, Class accessor) {
        // A repeated field gets no slot name; owner and accessor go unused.
        super(field, name, null);
    }
}
