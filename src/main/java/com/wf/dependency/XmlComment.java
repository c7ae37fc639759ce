package com.wf.dependency;

/** A comment of a cleaned page (HtmlCleaner's CommentNode). */
public class XmlComment extends XmlNode implements NamedNode {
    private final String text;

    public XmlComment(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    /**
     * getContent and getText both return the same comment text, unchanged.
     */
    @Override
    public String getContent() {
        return text;
    }
}
