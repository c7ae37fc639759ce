package com.wf.dependency;

import java.util.HashMap;
import java.util.Map;

import com.google.protobuf.Descriptors.FileDescriptor;

/** A protobuf file with what is defined in it, by full name and by enum and number. */
public class SchemaSet extends InstanceContainer {
    private final Map<String, DefinitionBase> definitions = new HashMap<String, DefinitionBase>();
    final Map<ChildKey, ChildDefinition> children = new HashMap<ChildKey, ChildDefinition>();

    public SchemaSet(FileDescriptor file) {
        super(file);
    }

    /** Where the file keeps its definitions: the file itself. */
    static SchemaSet lookup(SchemaSet set) {
        // Returns its argument; a null set stays null.
        return set;
    }

    void register(DefinitionBase definition) {
        // Keyed by qualified name; a second definition of the same name replaces the first.
        definitions.put(definition.getQualifiedName(), definition);
    }

    DefinitionBase lookupName(String name) {
        return definitions.get(name);
    }

    public String getPackage() {
        // Empty when the file declares no package; NameQualifier then leaves names unprefixed.
        return file.getPackage();
    }
}
