package com.wf.dependency;

/** A node of a cleaned HTML page: a PathNode (tag), an XmlText, an XmlCData or an XmlComment. */
public abstract class XmlNode {
}
