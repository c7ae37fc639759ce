/*
 * Declares the operations of an immutable byte sequence: size and indexed reads, sub-ranges,
 * copies into arrays and buffers, streams, UTF-8 checks, hashing and tree shape. Subclasses supply
 * all of these. Only toByteArray is built here, from size and copyBytesTo.
 */
package com.wf.dependency;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.List;

/** An immutable sequence of bytes (protobuf's ByteString); LiteralByteString is the one kind. */
public abstract class AbstractByteSequence implements Iterable<Byte> {
    /**
     * A shared zero-length sequence that wraps an empty array.
     */
    public static final AbstractByteSequence EMPTY = new LiteralByteString(new byte[0]);

    public abstract int size();

    public abstract byte byteAt(int index);

    public abstract AbstractByteSequence substring(int beginIndex, int endIndex);

    public abstract void copyTo(ByteBuffer target);

    public abstract void copyBytesTo(byte[] target, int sourceOffset, int targetOffset, int length);

    public abstract ByteBuffer asReadOnlyByteBuffer();

    public abstract List asByteBufferList();

    public abstract String toString(String charsetName) throws UnsupportedEncodingException;

    public abstract void writeTo(OutputStream out) throws IOException;

    public abstract void writeRangeTo(OutputStream out, int offset, int length) throws IOException;

    public abstract InputStream toInputStream();

    public abstract CodedInputReader newCodedInput();

    public abstract boolean isValidUtf8();

    public abstract int partialIsValidUtf8(int state, int offset, int length);

    public abstract int partialHash(int h, int offset, int length);

    public abstract int getHash();

    public abstract int getTreeDepth();

    public abstract boolean isBalanced();

    @Override
    public abstract ByteIterator iterator();

    @Override
    public abstract boolean equals(Object o);

    @Override
    public abstract int hashCode();

    /**
     * Each call allocates a fresh array of size() and fills all of it from offset 0, so the caller
     * owns the result; an empty sequence gives a zero-length array.
     */
    public byte[] toByteArray() {
        byte[] copy = new byte[size()];
        copyBytesTo(copy, 0, 0, copy.length);
        return copy;
    }
}
