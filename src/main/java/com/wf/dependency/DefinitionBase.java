package com.wf.dependency;

/** Something a protobuf file defines, found by its full name (protobuf's GenericDescriptor). */
public abstract class DefinitionBase {
    /** The proto message it was built from. */
    public abstract Object getParentContext();

    /**
     * The full name, used as the key the definition is found by.
     */
    public abstract String getQualifiedName();

    public abstract String getTagName();

    public abstract SchemaSet getOwner();
}
