package com.wf.dependency;

import org.jdom2.Text;

/** A JDOM text node as XmlException names it. */
public class NodeInfo extends Text {
    /**
     * The path is the text node's own text.
     */
    public String getPath() {
        return getText();
    }
}
