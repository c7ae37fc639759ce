package com.wf.dependency;

import org.jdom2.CDATA;

/** A JDOM CDATA node as XmlException names it. */
public class MemberInfo extends CDATA {
    /**
     * The path is the CDATA's own text.
     */
    public String getPath() {
        return getText();
    }
}
