package com.wf.dependency;

/** A namespace as XmlException names it: its prefix and its URI. DependencyNode is one. */
public interface ParsedName {
    String getPrefix();

    String getLocalName();
}
