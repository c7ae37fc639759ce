package com.wf.dependency;

import java.io.IOException;
import java.io.OutputStream;

import org.htmlcleaner.PrettyHtmlSerializer;

/** Writes a Node as pretty HTML (HtmlCleaner's PrettyHtmlSerializer). */
public class JavaScriptWriter extends PrettyHtmlSerializer {
    public JavaScriptWriter(Configuration config) {
        super(config);
    }

    public void write(Node node, OutputStream out, String charset) throws IOException {
        writeToStream(node.tag, out, charset);
    }
}
