package com.wf.dependency;

import java.util.List;

/** An element as DependencyList reads it: its namespace, the namespaces it declares and its attributes. */
public interface DependencySource {
    DependencyNode getNode();

    boolean hasDependencies();

    /**
     * A list of DependencyNodes, as DependencyProvider builds it.
     */
    List getDependencies();

    boolean hasEdges();

    List getEdges();
}
