/*
 * Views length bytes of the inherited array starting at offset, with every index counted from the
 * slice start.
 */
package com.wf.dependency;

/** A slice of a LiteralByteString's array (protobuf's BoundedByteString). */
public class SubstringByteString extends LiteralByteString {
    private final int offset;
    private final int length;

    public SubstringByteString(byte[] bytes, int offset, int length) {
        super(bytes);
        this.offset = offset;
        this.length = length;
    }

    @Override
    public int getOffset() {
        return offset;
    }

    @Override
    public int size() {
        return length;
    }

    @Override
    public byte byteAt(int index) {
        // Bounds are checked against the slice: with offset 3 and length 4, index 0 reads bytes[3]
        // and index 4 throws.
        if (index < 0 || index >= length) {
            throw new ArrayIndexOutOfBoundsException(index);
        }
        return bytes[offset + index];
    }

    @Override
    public void copyBytesTo(byte[] target, int sourceOffset, int targetOffset, int length) {
        // sourceOffset is shifted by the slice start in the same way.
        System.arraycopy(bytes, offset + sourceOffset, target, targetOffset, length);
    }
}
