package com.wf.dependency;

/** A protobuf file's definition that can't be built (protobuf's DescriptorValidationException). */
public class SchemaException extends Exception {
    public final DefinitionBase definition;

    public SchemaException(DefinitionBase definition, String message, Throwable cause) {
        super(message, cause);
        // Public so a handler can tell which definition failed.
        this.definition = definition;
    }
}
