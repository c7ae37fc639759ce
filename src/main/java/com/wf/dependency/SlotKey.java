/*
 * Wraps a protobuf OneofDescriptor, giving its position within its message type and that message
 * type as a Descriptor.
 */
package com.wf.dependency;

import com.google.protobuf.Descriptors.OneofDescriptor;

/** A oneof of a protobuf message type (Descriptors.OneofDescriptor). */
public final class SlotKey {
    private final OneofDescriptor oneof;

    public SlotKey(OneofDescriptor oneof) {
        this.oneof = oneof;
    }

    public int index() {
        return oneof.getIndex();
    }

    public Descriptor getDescriptor() {
        return Descriptor.of(oneof.getContainingType());
    }
}
