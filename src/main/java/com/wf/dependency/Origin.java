package com.wf.dependency;

import org.jdom2.DocType;

/** A JDOM document type as XmlException names it. */
public class Origin extends DocType {
}
