package com.wf.dependency;

import java.io.IOException;
import java.io.OutputStream;

import org.htmlcleaner.PrettyXmlSerializer;

/** Writes a Node as pretty XML (HtmlCleaner's PrettyXmlSerializer). */
public class IniWriter extends PrettyXmlSerializer {
    public IniWriter(Configuration config) {
        super(config);
    }

    public void write(Node node, OutputStream out, String charset) throws IOException {
        writeToStream(node.tag, out, charset);
    }
}
