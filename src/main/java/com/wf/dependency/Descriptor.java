package com.wf.dependency;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.Descriptors.OneofDescriptor;

/**
 * A protobuf message type (Descriptors.Descriptor) with its fields and oneofs (here "methods");
 * one Descriptor a type, so that Descriptors compare by identity as protobuf's do.
 */
public final class Descriptor extends SchemaType {
    /**
     * Entries are never removed, so every type looked up stays held.
     */
    private static final Map<Descriptors.Descriptor, Descriptor> TYPES = new ConcurrentHashMap<Descriptors.Descriptor, Descriptor>();

    private Descriptor(Descriptors.Descriptor type) {
        super(type);
    }

    public static Descriptor of(Descriptors.Descriptor type) {
        // computeIfAbsent keeps one wrapper per type even when threads race; a null type is
        // rejected by ConcurrentHashMap.
        return TYPES.computeIfAbsent(type, Descriptor::new);
    }

    public List getFields() {
        List fields = new ArrayList();
        for (FieldDescriptor field : type.getFields()) {
            // A new NodeFilter on every call, so fields from two calls are not the same objects.
            fields.add(new NodeFilter(field));
        }
        return fields;
    }

    public List getMethods() {
        List oneofs = new ArrayList();
        for (OneofDescriptor oneof : type.getOneofs()) {
            // A new SlotKey on every call as well, with one per oneof, in declaration order.
            oneofs.add(new SlotKey(oneof));
        }
        return oneofs;
    }
}
