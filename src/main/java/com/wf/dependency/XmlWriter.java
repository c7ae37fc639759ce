package com.wf.dependency;

import java.io.IOException;
import java.io.OutputStream;

import org.htmlcleaner.CompactXmlSerializer;

/** Writes a Node as compact XML (HtmlCleaner's CompactXmlSerializer). */
public class XmlWriter extends CompactXmlSerializer {
    public XmlWriter(Configuration config) {
        super(config);
    }

    public void write(Node node, OutputStream out, String charset) throws IOException {
        writeToStream(node.tag, out, charset);
    }
}
