package com.wf.dependency;

/** CDATA of a cleaned page as ElementTreeBuilder sees it. XmlCData is one. */
public interface RawTextNode extends TextNode {
    String getRawText();
}
