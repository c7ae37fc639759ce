package com.wf.dependency;

import org.jdom2.ProcessingInstruction;

/** A JDOM processing instruction as XmlException names it. */
public class AttrInfo extends ProcessingInstruction {
    /**
     * The key is the instruction's target, not its data.
     */
    public String getKey() {
        return getTarget();
    }
}
