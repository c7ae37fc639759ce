package com.wf.dependency;

/** How a field's values are held: messages (FIELD), enum values (METHOD), or plain values. */
public enum BindingKind {
    FIELD, METHOD, OTHER
}
