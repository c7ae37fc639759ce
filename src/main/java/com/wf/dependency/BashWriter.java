package com.wf.dependency;

import java.io.IOException;
import java.io.OutputStream;

import org.htmlcleaner.BrowserCompactXmlSerializer;

/** Writes a Node as browser-compact XML (HtmlCleaner's BrowserCompactXmlSerializer). */
public class BashWriter extends BrowserCompactXmlSerializer {
    public BashWriter(Configuration config) {
        super(config);
    }

    public void write(Node node, OutputStream out, String charset) throws IOException {
        writeToStream(node.tag, out, charset);
    }
}
