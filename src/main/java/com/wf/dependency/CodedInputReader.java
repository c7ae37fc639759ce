package com.wf.dependency;

import com.google.protobuf.CodedInputStream;

/** Reads protobuf wire data from a LiteralByteString, through protobuf's CodedInputStream. */
public final class CodedInputReader {
    public final CodedInputStream input;

    private CodedInputReader(CodedInputStream input) {
        this.input = input;
    }

    static CodedInputReader newInstance(LiteralByteString bytes) {
        // Reads only this sequence's range of the shared array, from its offset for size bytes.
        return new CodedInputReader(CodedInputStream.newInstance(bytes.bytes, bytes.getOffset(), bytes.size()));
    }
}
