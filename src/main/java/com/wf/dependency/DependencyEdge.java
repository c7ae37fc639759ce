package com.wf.dependency;

import org.jdom2.Attribute;

/** A JDOM attribute (org.jdom2.Attribute) under the name the package gives it. */
public class DependencyEdge extends Attribute {
    public DependencyEdge(String name, String value, DependencyNode node) {
        super(name, value, node.namespace);
    }

    public DependencyNode getNode() {
        // Goes through DependencyNode.of, so the same namespace always gives the same node.
        return DependencyNode.of(getNamespace());
    }
}
