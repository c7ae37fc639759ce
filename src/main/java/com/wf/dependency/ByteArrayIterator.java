/*
 * Iterates a LiteralByteString by index, from front to back, boxing each byte; the constructor
 * ignores its second argument.
 */
package com.wf.dependency;

import java.util.NoSuchElementException;

/** Walks the bytes of a LiteralByteString. */
final class ByteArrayIterator implements ByteIterator {
    private final LiteralByteString bytes;
    private int position;

    ByteArrayIterator(LiteralByteString bytes, Object unused) {
        this.bytes = bytes;
    }

    @Override
    public boolean hasNext() {
        return position < bytes.size();
    }

    @Override
    public Byte next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Returns the byte at the current index and then advances, so the first call reads index
        // 0; past the end, next() throws.
        return bytes.byteAt(position++);
    }
}
