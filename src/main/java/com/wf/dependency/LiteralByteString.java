/*
 * Byte sequence backed by one whole array held by reference, with offset always 0 and size equal
 * to the array length. Comparison, hashing, UTF-8 checks, buffers and streams all read straight
 * from that array. Substrings are SubstringByteString views over the same array rather than
 * copies. The hash is a 31-multiplier polynomial cached in a field on first use.
 */
package com.wf.dependency;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class LiteralByteString extends AbstractByteSequence {
    /**
     * Public and stored as passed in the constructor, so any change to this array shows through
     * every method here.
     */
    public final byte[] bytes;
    /**
     * Cache for hashCode; 0 means not yet computed, which is why computed hashes of 0 are stored
     * as 1.
     */
    private int hash = 0;

    /**
     * Returns the cached value, or 0 until hashCode has run.
     */
    @Override
    public int getHash() {
        return this.hash;
    }

    /**
     * Always 0, so every index computed as getOffset() plus something is a direct array index.
     */
    public int getOffset() {
        return 0;
    }

    @Override
    public int getTreeDepth() {
        return 0;
    }

    public LiteralByteString(byte[] bytes) {
        this.bytes = bytes;
    }

    /**
     * Checks, in order, identity, type, size and emptiness, and only then compares bytes. A
     * NonLiteralByteString argument has the call reversed so its equals does the comparison. Any
     * other AbstractByteSequence subclass of equal nonzero size throws IllegalArgumentException
     * rather than returning false.
     */
    @Override
    public boolean equals(Object object) {
        boolean result;
        if (object == this) {
            result = true;
        } else if (!(object instanceof AbstractByteSequence)) {
            result = false;
        } else if (size() != ((AbstractByteSequence) object).size()) {
            result = false;
        } else if (size() == 0) {
            result = true;
        } else {
            if (object instanceof LiteralByteString) {
                result = rangeEquals((LiteralByteString) object, 0, size());
            } else if (object instanceof NonLiteralByteString) {
                result = object.equals(this);
            } else {
                throw new IllegalArgumentException(new StringBuilder().insert(0, MessageStrings.decode("")).append(object.getClass()).toString());
            }
        }
        return result;
    }

    /**
     * Compares this sequence's first length bytes with other's bytes starting at offset. For
     * this={1,2}, other={0,1,2}, offset 1 and length 2, it compares 1,2 with 1,2 and returns true.
     * It throws IllegalArgumentException when length or offset+length exceeds other.size().
     */
    public boolean rangeEquals(LiteralByteString other, int offset, int length) {
        if (length > other.size()) {
            throw new IllegalArgumentException(new StringBuilder().insert(0, MessageStrings.decode("")).append(length).append(size()).toString());
        } else if (offset + length > other.size()) {
            throw new IllegalArgumentException(new StringBuilder().insert(0, MessageStrings2.decode("")).append(offset).append(MessageStrings.decode("")).append(length).append(MessageStrings2.decode("")).append(other.size()).toString());
        } else {
            byte[] thisBytes = this.bytes;
            byte[] otherBytes = other.bytes;
            int end = getOffset() + length;
            int j = getOffset();
            int i = other.getOffset() + offset;
            while (j < end) {
                if (thisBytes[j] != otherBytes[i]) {
                    return false;
                }
                j++;
                i++;
            }
            return true;
        }
    }

    @Override
    public ByteBuffer asReadOnlyByteBuffer() {
        return ByteBuffer.wrap(this.bytes, getOffset(), size()).asReadOnlyBuffer();
    }

    @Override
    public byte byteAt(int index) {
        return this.bytes[index];
    }

    /**
     * Seeds with the array length just as hashCode seeds with size(). For {1,2} it gives
     * 2*31+1=63, then 63*31+2=1955, the same value hashCode returns for that array.
     */
    public static int hashBytes(byte[] bytes) {
        int result = hashRange(bytes.length, bytes, 0, bytes.length);
        return result == 0 ? 1 : result;
    }

    @Override
    public void copyTo(ByteBuffer target) {
        target.put(this.bytes, getOffset(), size());
    }

    @Override
    public AbstractByteSequence substring(int beginIndex, int endIndex) {
        if (beginIndex < 0) {
            throw new IndexOutOfBoundsException(new StringBuilder().insert(0, MessageStrings.decode("")).append(beginIndex).append(MessageStrings2.decode("")).toString());
        } else if (endIndex > size()) {
            throw new IndexOutOfBoundsException(new StringBuilder().insert(0, MessageStrings.decode("")).append(endIndex).append(MessageStrings2.decode("")).append(size()).toString());
        } else {
            int length = endIndex - beginIndex;
            if (length < 0) {
                throw new IndexOutOfBoundsException(new StringBuilder().insert(0, MessageStrings.decode("")).append(beginIndex).append(MessageStrings2.decode("")).append(endIndex).toString());
            } else if (length == 0) {
                return EMPTY;
            } else {
                return new SubstringByteString(this.bytes, getOffset() + beginIndex, length);
            }
        }
    }

    // The hash is computed lazily and cached; 0 means "not yet computed".
    @Override
    public int hashCode() {
        int h = this.hash;
        if (h != 0) {
            return h;
        }
        int size = size();
        h = partialHash(size, 0, size);
        // Keeps 0 free as the "not computed" marker.
        if (h == 0) {
            h = 1;
        }
        this.hash = h;
        return h;
    }

    @Override
    public CodedInputReader newCodedInput() {
        return CodedInputReader.newInstance(this);
    }

    /**
     * Multiplies by 31 and adds each byte as a signed value, so 0xFF contributes -1. i and j
     * advance together, one step per byte.
     */
    public static int hashRange(int hash, byte[] bytes, int offset, int length) {
        int result = hash;
        int j = offset;
        int i = offset;
        while (j < offset + length) {
            j = i + 1;
            result = (result * 31) + bytes[i];
            i = j;
        }
        return result;
    }

    @Override
    public int partialHash(int h, int offset, int length) {
        return hashRange(h, this.bytes, getOffset() + offset, length);
    }

    @Override
    public boolean isValidUtf8() {
        int i = getOffset();
        return ByteArrays.isValidUtf8(this.bytes, i, size() + i);
    }

    @Override
    public int partialIsValidUtf8(int state, int offset, int length) {
        int i = getOffset() + offset;
        return ByteArrays.partialIsValidUtf8(state, this.bytes, i, i + length);
    }

    @Override
    public boolean isBalanced() {
        return true;
    }

    @Override
    public List asByteBufferList() {
        List<ByteBuffer> byteBuffers = new ArrayList(1);
        byteBuffers.add(asReadOnlyByteBuffer());
        return byteBuffers;
    }

    @Override
    public String toString(String charsetName) throws UnsupportedEncodingException {
        return new String(this.bytes, getOffset(), size(), charsetName);
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        out.write(toByteArray());
    }

    @Override
    public void writeRangeTo(OutputStream out, int offset, int length) throws IOException {
        out.write(this.bytes, getOffset() + offset, length);
    }

    @Override
    public void copyBytesTo(byte[] target, int sourceOffset, int targetOffset, int length) {
        System.arraycopy(this.bytes, sourceOffset, target, targetOffset, length);
    }

    @Override
    public InputStream toInputStream() {
        return new ByteArrayInputStream(this.bytes, getOffset(), size());
    }

    @Override
    public ByteIterator iterator() {
        return new ByteArrayIterator(this, null);
    }

    @Override
    public int size() {
        return this.bytes.length;
    }
}
