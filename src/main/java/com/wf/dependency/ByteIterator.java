package com.wf.dependency;

import java.util.Iterator;

/** Walks the bytes of a byte sequence (protobuf's ByteString.ByteIterator). */
public interface ByteIterator extends Iterator<Byte> {
}
