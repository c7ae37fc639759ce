/*
 * Wraps an HtmlCleaner TagNode and answers name, attribute, text, parent, child and namespace
 * questions from it. Child and search lists are rebuilt on every call by wrapping each token: tags
 * as new PathNodes, CDATA as XmlCData, other content as XmlText and comments as XmlComment.
 * Because wrappers are made afresh each time, equality and hashing go by the identity of the
 * wrapped TagNode.
 */
package com.wf.dependency;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.htmlcleaner.BaseToken;
import org.htmlcleaner.CData;
import org.htmlcleaner.CommentNode;
import org.htmlcleaner.ContentNode;
import org.htmlcleaner.DoctypeToken;
import org.htmlcleaner.TagNode;

/** A tag of a page cleaned by HtmlCleaner (its TagNode), as the package's walkers read it. */
public class PathNode extends XmlNode {
    final TagNode tag;

    public PathNode(TagNode tag) {
        this.tag = tag;
    }

    private static XmlNode wrap(BaseToken token) {
        if (token instanceof TagNode) {
            return new PathNode((TagNode) token);
        } else if (token instanceof CData) {
            CData cdata = (CData) token;
            return new XmlCData(cdata.getContent(), cdata.getContentWithoutStartAndEndTokens());
        } else if (token instanceof ContentNode) {
            return new XmlText(((ContentNode) token).getContent());
        } else if (token instanceof CommentNode) {
            return new XmlComment(((CommentNode) token).getContent());
        }
        // Any other kind of token yields null, and wrapAll keeps that null in its list.
        return null;
    }

    /**
     * Produces one entry per token in the same order, so positions match the TagNode's own list.
     */
    private static List wrapAll(List<? extends BaseToken> tokens) {
        List nodes = new ArrayList();
        for (BaseToken token : tokens) {
            nodes.add(wrap(token));
        }
        return nodes;
    }

    public String getName() {
        return tag.getName();
    }

    public String getTagName() {
        return tag.getName();
    }

    public Map getAttributes() {
        return tag.getAttributes();
    }

    public String getAttribute(String name) {
        return tag.getAttributeByName(name);
    }

    public PathNode getParent() {
        return tag.getParent() == null ? null : new PathNode(tag.getParent());
    }

    /** All children: tags, text, CDATA and comments. */
    public List getChildren() {
        return wrapAll(tag.getAllChildren());
    }

    public List findChildren(String name, boolean recursive) {
        return wrapAll(tag.getElementListByName(name, recursive));
    }

    public List getDescendants(boolean recursive) {
        return wrapAll(tag.getAllElementsList(recursive));
    }

    public String getValue() {
        return tag.getText().toString();
    }

    public Map<String, String> getNamespaceDeclarations() {
        return tag.getNamespaceDeclarations();
    }

    /** The URI this tag or the nearest tag above it declares for the prefix (null: the default one). */
    public String getNamespaceUri(String prefix) {
        // Starts at this tag and climbs through the parents, so a nearer declaration wins over one
        // higher up.
        for (TagNode t = tag; t != null; t = t.getParent()) {
            Map<String, String> declarations = t.getNamespaceDeclarations();
            if (declarations != null) {
                for (Map.Entry<String, String> entry : declarations.entrySet()) {
                    // A null prefix matches the default declaration stored under the empty key:
                    // with {"" -> u} on the parent and none here, getNamespaceUri(null) returns u.
                    if (entry.getKey().equals(prefix) || ("".equals(entry.getKey()) && prefix == null)) {
                        return entry.getValue();
                    }
                }
            }
        }
        return null;
    }

    public MarkupNode getDocType() {
        DoctypeToken doctype = tag.getDocType();
        return doctype == null ? null
                : new MarkupNode(doctype.getPart1(), doctype.getPart2(), doctype.getPart3(), doctype.getPart4());
    }

    @Override
    public boolean equals(Object o) {
        // Two PathNodes made at different times for the same TagNode are equal, as with getParent
        // called twice; hashCode uses the same identity.
        return o instanceof PathNode && ((PathNode) o).tag == tag;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(tag);
    }
}
