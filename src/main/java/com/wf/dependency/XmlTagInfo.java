package com.wf.dependency;

import org.jdom2.EntityRef;

/** A JDOM entity reference as XmlException names it. */
public class XmlTagInfo extends EntityRef {
    /**
     * Only renames getName, so every EntityRef naming rule applies unchanged.
     */
    public String getTagName() {
        return getName();
    }
}
