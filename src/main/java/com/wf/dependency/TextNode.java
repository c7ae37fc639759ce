package com.wf.dependency;

/** Text of a cleaned page as ElementTreeBuilder sees it (its toString is the text). XmlText is one. */
public interface TextNode {
}
