package com.wf.dependency;

/** Finds a child definition by its number (protobuf's EnumLiteMap). */
public interface XmlParent {
    /**
     * What comes back for a number with no child rests with each implementation.
     */
    Object getChild(int number);
}
