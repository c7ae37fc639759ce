package com.wf.dependency;

/** The message kind a NodeAccessor belongs to; EMPTY: the plain one. */
public enum ResolverHolder {
    EMPTY
}
