/*
 * Reads an enum's DescriptorProto, forwarding each getter to the proto without caching.
 */
package com.wf.dependency;

import com.google.protobuf.DescriptorProtos.EnumDescriptorProto;
import com.google.protobuf.DescriptorProtos.EnumOptions;
import com.google.protobuf.DescriptorProtos.EnumValueDescriptorProto;

/** The proto of an enum (protobuf's EnumDescriptorProto), as XmlElementDefinition reads it. */
public final class ElementContext {
    private final EnumDescriptorProto proto;

    public ElementContext(EnumDescriptorProto proto) {
        this.proto = proto;
    }

    public String getTagName() {
        return proto.getName();
    }

    public int getChildCount() {
        return proto.getValueCount();
    }

    /**
     * The index runs from 0 to getChildCount() minus 1; outside that range, protobuf's list access
     * throws.
     */
    public EnumValueDescriptorProto getChild(int index) {
        return proto.getValue(index);
    }

    public EnumOptions getDescriptor() {
        return proto.getOptions();
    }
}
