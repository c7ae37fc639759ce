/*
 * Builds a JDOM Document from a tree of PathNode objects. build makes a fresh JdomNodeFactory,
 * creates the root element, attaches its attributes, then walks the children recursively. Along
 * the way it turns comments, text and nested elements into factory nodes. Namespace handling
 * depends on options.isNamespacesAware(), and text and attribute values are escaped only while
 * escapeXml is set. The private helpers all use the factory field, so they only work once build
 * has assigned it.
 */
package com.wf.dependency;

import java.util.List;
import java.util.Map;

import org.jdom2.Document;

public final class ElementTreeBuilder {
    /**
     * Replaced on every build call, so nodes from one build never share a factory with the next.
     */
    private JdomNodeFactory factory;
    public boolean escapeXml = true;
    public ParserSettings options;

    private void addNamespaces(PathNode pathElement, DependencyProvider nativeElement) {
        Map<String, String> map = pathElement.getNamespaceDeclarations();
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String key = entry.getKey();
                String val = entry.getValue();
                nativeElement.addNamespaceDeclaration(!(key == null || "".equals(key)) ? DependencyNode.getNamespace(key, val) : DependencyNode.getDefaultNamespace(val));
            }
        }
    }

    /**
     * Any attribute name holding a prefix is cut to its local name. With namespace awareness, the
     * prefix is looked up through getNamespaceUri, and the prefix string itself is used as the URI
     * when nothing is found. Without awareness the prefix is simply dropped, so "x:id" is set as a
     * plain "id".
     */
    private void addAttributes(PathNode pathElement, DependencyProvider nativeElement) {
        for (Map.Entry<String, String> entry : ((Map<String, String>) pathElement.getAttributes()).entrySet()) {
            String key = entry.getKey();
            String val = entry.getValue();
            if (this.escapeXml) {
                val = NamespaceUtil.escape(val, this.options, true);
            }
            String prefix = NamespaceUtil.getPrefix(key);
            DependencyNode ns = null;
            if (prefix != null) {
                key = NamespaceUtil.getLocalName(key);
                if (this.options.isNamespacesAware()) {
                    String uri = pathElement.getNamespaceUri(prefix);
                    if (uri == null) {
                        uri = prefix;
                    }
                    // Every prefix beginning with "xml" gets no namespace object, so that
                    // attribute is set by local name alone.
                    if (prefix.startsWith("xml")) {
                        ns = null;
                    } else {
                        ns = DependencyNode.getNamespace(prefix, uri);
                    }
                }
            }
            // Attributes whose remaining name is empty are skipped entirely.
            if (!key.equals("")) {
                if (ns == null) {
                    nativeElement.setAttribute(key, val);
                } else {
                    nativeElement.setNamespacedAttribute(key, val, ns);
                }
            }
        }
    }

    /**
     * Walks the list in order and dispatches on node type; types not matched here are ignored. A
     * child element is fully built, with attributes and its own children, before it is appended to
     * the parent. A null list adds nothing.
     */
    private void addContent(DependencyProvider parent, List list) {
        if (list != null) {
            for (Object o : list) {
                if (o instanceof NamedNode) {
                    NamedNode comment = (NamedNode) o;
                    parent.addContent(this.factory.createComment(comment.getContent().toString()));
                } else if (o instanceof TextNode) {
                    String cdata;
                    String parentName = parent.getName();
                    String text = o.toString();
                    // True when the text of this parent is emitted as CDATA instead of plain text
                    boolean asCdata = this.options.isCdataAllowed() && (ExceptionMessages.decode("").equalsIgnoreCase(parentName) || XmlTagNames.decode("").equalsIgnoreCase(parentName));
                    // CDATA content is never escaped; plain text is escaped only when escapeXml is
                    // on.
                    if (!asCdata && this.escapeXml) {
                        text = NamespaceUtil.escape(text, this.options, true);
                    }
                    // The raw text is used only when emitting CDATA from a RawTextNode; otherwise
                    // the node's toString value, possibly escaped, is used.
                    if (!asCdata || !(o instanceof RawTextNode)) {
                        cdata = text;
                    } else {
                        cdata = ((RawTextNode) o).getRawText();
                    }
                    parent.addContent(asCdata ? this.factory.createCData(cdata) : this.factory.createText(cdata));
                } else if (o instanceof PathNode) {
                    PathNode element = (PathNode) o;
                    DependencyProvider newChild = createElementFor(element);
                    addAttributes(element, newChild);
                    addContent(newChild, element.getChildren());
                    parent.addContent(newChild);
                } else if (o instanceof List) {
                    addContent(parent, (List) o);
                }
            }
        }
    }

    public ElementTreeBuilder(ParserSettings options, boolean escapeXml) {
        this.options = options;
        this.escapeXml = escapeXml;
    }

    /**
     * Resolves a prefixed name's URI from the node's own declarations first, then getNamespaceUri,
     * then the prefix itself. For "svg:rect" with declarations {svg=U}, this yields element "rect"
     * in namespace svg/U. An unprefixed name checks the "" declaration, then
     * getNamespaceUri(null). The element is namespaced only when awareness is on and a URI was
     * found.
     */
    private DependencyProvider createElementFor(PathNode pathElement) {
        String qualifiedName = pathElement.getName();
        boolean useNamespaces = this.options.isNamespacesAware();
        String prefix = NamespaceUtil.getPrefix(qualifiedName);
        Map<String, String> declarations = pathElement.getNamespaceDeclarations();
        String namespace = null;
        if (prefix != null) {
            qualifiedName = NamespaceUtil.getLocalName(qualifiedName);
            if (useNamespaces) {
                if (declarations != null) {
                    namespace = declarations.get(prefix);
                }
                if (namespace == null) {
                    namespace = pathElement.getNamespaceUri(prefix);
                }
                if (namespace == null) {
                    namespace = prefix;
                }
            }
        } else if (useNamespaces) {
            if (declarations != null) {
                namespace = declarations.get("");
            }
            if (namespace == null) {
                namespace = pathElement.getNamespaceUri(prefix);
            }
        }
        DependencyProvider nativeElement;
        if (useNamespaces && namespace != null) {
            DependencyNode prefixed;
            if (prefix == null) {
                prefixed = DependencyNode.getDefaultNamespace(namespace);
            } else {
                prefixed = DependencyNode.getNamespace(prefix, namespace);
            }
            nativeElement = this.factory.createNamespacedElement(qualifiedName, prefixed);
        } else {
            nativeElement = this.factory.createElement(qualifiedName);
        }
        if (useNamespaces) {
            addNamespaces(pathElement, nativeElement);
        }
        return nativeElement;
    }

    public Document build(PathNode node) {
        this.factory = new JdomNodeFactory();
        if (node.getName() == null) {
            // A root without a name produces no document, and callers receive null.
            return null;
        }
        DependencyProvider rootElement = createElementFor(node);
        // The root is passed to createDocument before its attributes and children are added.
        Document doc = this.factory.createDocument(rootElement);
        addAttributes(node, rootElement);
        addContent(rootElement, node.getChildren());
        return doc;
    }

    /**
     * Defaults escapeXml to true.
     */
    public ElementTreeBuilder(ParserSettings options) {
        this(options, true);
    }
}
