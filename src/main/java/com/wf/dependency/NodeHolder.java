package com.wf.dependency;

/** How a NodeAccessor's values are held; DEFAULT: immutable. */
public enum NodeHolder {
    DEFAULT
}
