package com.wf.dependency;

import java.io.IOException;
import java.io.OutputStream;

import org.htmlcleaner.SimpleHtmlSerializer;

/** Writes a Node as simple HTML (HtmlCleaner's SimpleHtmlSerializer). */
public class JavaWriter extends SimpleHtmlSerializer {
    public JavaWriter(Configuration config) {
        super(config);
    }

    public void write(Node node, OutputStream out, String charset) throws IOException {
        writeToStream(node.tag, out, charset);
    }
}
