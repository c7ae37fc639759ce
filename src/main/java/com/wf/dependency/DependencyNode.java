/*
 * Wraps each JDOM Namespace object in exactly one DependencyNode. Nodes are interned in an
 * identity map under a lock, so one Namespace object always maps to the same node.
 */
package com.wf.dependency;

import java.util.IdentityHashMap;
import java.util.Map;

import org.jdom2.Namespace;

/**
 * A JDOM namespace (org.jdom2.Namespace) under the name the package gives it: one node a
 * namespace, so that nodes compare by identity as namespaces do.
 */
public final class DependencyNode implements ParsedName {
    /**
     * Keyed by object identity, not equals. Nothing removes entries, so the map only grows.
     */
    private static final Map<Namespace, DependencyNode> NODES = new IdentityHashMap<Namespace, DependencyNode>();
    /**
     * NODES must be declared above these two, because static fields are initialised in textual
     * order and of() reads the map.
     */
    public static final DependencyNode NONE = of(Namespace.NO_NAMESPACE);
    public static final DependencyNode ROOT = of(Namespace.XML_NAMESPACE);

    final Namespace namespace;

    private DependencyNode(Namespace namespace) {
        this.namespace = namespace;
    }

    static synchronized DependencyNode of(Namespace namespace) {
        DependencyNode node = NODES.get(namespace);
        if (node == null) {
            node = new DependencyNode(namespace);
            NODES.put(namespace, node);
        }
        return node;
    }

    public static DependencyNode getNamespace(String prefix, String uri) {
        return of(Namespace.getNamespace(prefix, uri));
    }

    public static DependencyNode getDefaultNamespace(String uri) {
        return of(Namespace.getNamespace(uri));
    }

    public String getKey() {
        return namespace.getPrefix();
    }

    @Override
    public String getPrefix() {
        return namespace.getPrefix();
    }

    @Override
    public String getLocalName() {
        // Yields the namespace URI, not a local name; for prefix "x" with URI "urn:a" it returns
        // "urn:a".
        return namespace.getURI();
    }
}
