package com.wf.dependency;

import java.io.IOException;
import java.io.OutputStream;

import org.htmlcleaner.SimpleXmlSerializer;

/** Writes a Node as simple XML (HtmlCleaner's SimpleXmlSerializer). */
public class TextWriter extends SimpleXmlSerializer {
    public TextWriter(Configuration config) {
        super(config);
    }

    public void write(Node node, OutputStream out, String charset) throws IOException {
        writeToStream(node.tag, out, charset);
    }
}
