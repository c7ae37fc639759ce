package com.wf.dependency;

import java.io.IOException;
import java.io.OutputStream;

import org.htmlcleaner.CompactHtmlSerializer;

/** Writes a Node as compact HTML (HtmlCleaner's CompactHtmlSerializer). */
public class DotWriter extends CompactHtmlSerializer {
    public DotWriter(Configuration config) {
        super(config);
    }

    public void write(Node node, OutputStream out, String charset) throws IOException {
        writeToStream(node.tag, out, charset);
    }
}
