/*
 * Extends JDOM's Element so that namespaces and attributes pass through it as DependencyNodes and
 * DependencyEdges. Nodes are unwrapped to JDOM Namespaces on the way in. When read back,
 * namespaces are wrapped again through DependencyNode.of.
 */
package com.wf.dependency;

import java.util.ArrayList;
import java.util.List;

import org.jdom2.Element;
import org.jdom2.Namespace;

/**
 * A JDOM element (org.jdom2.Element) under the name the package gives it; its attributes are
 * DependencyEdges, its namespaces DependencyNodes.
 */
public class DependencyProvider extends Element implements DependencySource {
    public DependencyProvider(String name) {
        super(name);
    }

    public DependencyProvider(String name, DependencyNode node) {
        super(name, node.namespace);
    }

    public void addNamespaceDeclaration(DependencyNode node) {
        addNamespaceDeclaration(node.namespace);
    }

    @Override
    public Element setAttribute(String name, String value) {
        // Setting an attribute by name builds a DependencyEdge in no namespace, so it is an edge
        // too.
        return setAttribute(new DependencyEdge(name, value, DependencyNode.NONE));
    }

    public void setNamespacedAttribute(String name, String value, DependencyNode node) {
        setAttribute(new DependencyEdge(name, value, node));
    }

    @Override
    public DependencyNode getNode() {
        return DependencyNode.of(getNamespace());
    }

    @Override
    public boolean hasDependencies() {
        return hasAdditionalNamespaces();
    }

    @Override
    public List getDependencies() {
        // Builds a new list on each call, so changing it leaves the element's declarations alone.
        List nodes = new ArrayList();
        for (Namespace namespace : getAdditionalNamespaces()) {
            nodes.add(DependencyNode.of(namespace));
        }
        return nodes;
    }

    @Override
    public boolean hasEdges() {
        return hasAttributes();
    }

    @Override
    public List getEdges() {
        // Returns JDOM's live attribute list. Attributes set through this class are
        // DependencyEdges, but ones added through other Element methods may be plain Attributes.
        return getAttributes();
    }
}
