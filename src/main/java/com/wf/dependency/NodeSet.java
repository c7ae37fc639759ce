package com.wf.dependency;

/** The wire type of a NodeAccessor's values. */
public interface NodeSet {
}
