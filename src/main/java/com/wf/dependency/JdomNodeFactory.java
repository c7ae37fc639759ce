/*
 * Extends JDOM's DefaultJDOMFactory with create-named makers. Comments, CDATA and text go to the
 * inherited comment, cdata and text methods. Elements come out as DependencyProvider, and a
 * document is built around a DependencyProvider root.
 */
package com.wf.dependency;

import org.jdom2.CDATA;
import org.jdom2.Comment;
import org.jdom2.DefaultJDOMFactory;
import org.jdom2.Document;
import org.jdom2.Text;

/** JDOM's DefaultJDOMFactory making the package's elements and documents. */
public class JdomNodeFactory extends DefaultJDOMFactory {
    public Comment createComment(String text) {
        return comment(text);
    }

    public CDATA createCData(String text) {
        return cdata(text);
    }

    public Text createText(String text) {
        return text(text);
    }

    /**
     * Hands the DependencyNode to DependencyProvider along with the name.
     */
    public DependencyProvider createNamespacedElement(String name, DependencyNode node) {
        return new DependencyProvider(name, node);
    }

    public DependencyProvider createElement(String name) {
        return new DependencyProvider(name);
    }

    public Document createDocument(DependencyProvider root) {
        return new Document(root);
    }
}
