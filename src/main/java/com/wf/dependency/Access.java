/*
 * Keeps a protobuf FileDescriptor in a final field that the rest of the package can read.
 */
package com.wf.dependency;

import com.google.protobuf.Descriptors.FileDescriptor;

/** A protobuf file (Descriptors.FileDescriptor). */
public class Access {
    final FileDescriptor file;

    public Access(FileDescriptor file) {
        this.file = file;
    }
}
