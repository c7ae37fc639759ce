package com.wf.dependency;

/** Marks the constructors that a definition's builder may call. */
public final class AccessMarker {
    /**
     * Private, and no instance is made here, so callers outside can only pass null.
     */
    private AccessMarker() {
    }
}
