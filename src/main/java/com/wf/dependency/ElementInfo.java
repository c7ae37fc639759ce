package com.wf.dependency;

import org.jdom2.Comment;

/** A JDOM comment as XmlException names it. */
public class ElementInfo extends Comment {
    /**
     * The path is the comment's own text.
     */
    public String getPath() {
        return getText();
    }
}
