package com.wf.dependency;

/** Finds a protobuf field when it is first asked for (protobuf's CachedDescriptorRetriever). */
public abstract class AbstractResolver {
    /**
     * The argument is not kept.
     */
    protected AbstractResolver(Object unused) {
    }

    public abstract DependencyTarget resolveInstance();
}
