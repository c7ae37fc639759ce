package com.wf.dependency;

/** A comment of a cleaned page as ElementTreeBuilder sees it. XmlComment is one. */
public interface NamedNode {
    String getContent();
}
