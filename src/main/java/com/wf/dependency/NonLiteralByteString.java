package com.wf.dependency;

/** A byte sequence not held in one array (protobuf's RopeByteString); it answers equality itself. */
public abstract class NonLiteralByteString extends AbstractByteSequence {
}
