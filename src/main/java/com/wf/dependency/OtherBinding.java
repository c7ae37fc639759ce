package com.wf.dependency;

/** The Binding of a repeated field of plain values. */
public final class OtherBinding extends Binding {
    public OtherBinding(NodeFilter field, String name, Class owner, Class accessor) {
        // A repeated field gets no slot name; owner and accessor go unused.
        super(field, name, null);
    }
}
