/*
 * Builds an enum value definition and registers it with its owner's SchemaSet inside the
 * constructor. The value is entered by name and, in the child map, by parent and number.
 */
package com.wf.dependency;

import com.google.protobuf.DescriptorProtos.EnumValueDescriptorProto;

/** A value of an enum a protobuf file defines (protobuf's EnumValueDescriptor). */
public final class ChildDefinition extends DefinitionBase {
    private EnumValueDescriptorProto proto;
    private final SchemaSet owner;
    private final String qualifiedName;

    public ChildDefinition(EnumValueDescriptorProto proto, SchemaSet owner, XmlElementDefinition parent, int index,
            AccessMarker marker) {
        this.proto = proto;
        this.owner = owner;
        // For example, parent "pkg.Color" and value "RED" give "pkg.Color.RED"; the name is fixed
        // here, even if bindChild later swaps the proto.
        this.qualifiedName = parent.getQualifiedName() + '.' + proto.getName();
        SchemaSet.lookup(owner).register(this);
        // putIfAbsent keeps the first value seen for a parent and number, so a later value with
        // the same number is not found by number.
        ChildRegistry.childMap(SchemaSet.lookup(owner)).putIfAbsent(new ChildKey(parent, proto.getNumber()), this);
    }

    /**
     * Replaces the proto after construction; getTagName then reads the new name, while
     * qualifiedName keeps the old one.
     */
    static void bindChild(ChildDefinition child, EnumValueDescriptorProto proto) {
        child.proto = proto;
    }

    @Override
    public EnumValueDescriptorProto getParentContext() {
        return proto;
    }

    @Override
    public String getQualifiedName() {
        return qualifiedName;
    }

    @Override
    public String getTagName() {
        return proto.getName();
    }

    @Override
    public SchemaSet getOwner() {
        return owner;
    }
}
