package com.wf.dependency;

import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.Descriptors.FileDescriptor;

/** A protobuf file, as LazyInstanceResolver finds its extensions by name. */
public class InstanceContainer extends Access {
    public InstanceContainer(FileDescriptor file) {
        super(file);
    }

    /** The extension of that name, or null. */
    public DependencyTarget getInstance(String name) {
        // The name is the extension's name without the package; null when this file declares none
        // by that name.
        FieldDescriptor extension = file.findExtensionByName(name);
        return extension == null ? null : new NodeFilter(extension);
    }
}
