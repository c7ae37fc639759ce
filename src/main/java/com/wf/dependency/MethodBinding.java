package com.wf.dependency;

/** The Binding of a repeated enum field. */
public final class MethodBinding extends Binding {
    public MethodBinding(NodeFilter field, String name, Class owner, Class accessor) {
        // A repeated field gets no slot name; owner and accessor go unused.
        super(field, name, null);
    }
}
