package com.wf.dependency;

/** Text of a cleaned page (HtmlCleaner's ContentNode). */
public class XmlText extends XmlNode implements TextNode {
    private final String text;

    public XmlText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    /**
     * TextNode readers take toString as the text, so it must return the text itself.
     */
    @Override
    public String toString() {
        return text;
    }
}
