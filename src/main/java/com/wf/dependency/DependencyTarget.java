package com.wf.dependency;

/** A protobuf field as LazyInstanceResolver and NodeAccessor name it. NodeFilter is one. */
public interface DependencyTarget {
}
