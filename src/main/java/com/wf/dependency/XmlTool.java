package com.wf.dependency;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Map;

import org.htmlcleaner.ConfigFileTagProvider;
import org.htmlcleaner.HtmlCleaner;

/** HtmlCleaner with a Configuration, reading pages into Nodes; also holds hidden strings. */
public class XmlTool extends HtmlCleaner {
    public XmlTool() {
        // Both constructors pass a Configuration as the properties; getConfiguration's cast relies
        // on that.
        super(new Configuration());
    }

    public XmlTool(ConfigFileTagProvider tags) {
        super(tags, new Configuration());
    }

    /** Hands a hidden string back as given (nothing is decoded). */
    public static String decode(String s) {
        return s;
    }

    public Configuration getConfiguration() {
        return (Configuration) getProperties();
    }

    /** Tag transformations, as HtmlCleaner's initCleanerTransformations reads them. */
    public void setParams(Map params) {
        initCleanerTransformations(params);
    }

    /**
     * Cleans with the given charset and wraps the result in a Node; I/O errors propagate to the
     * caller.
     */
    public Node readUrl(URL url, String charset) throws IOException {
        return new Node(clean(url, charset));
    }

    public Node readFile(File file, String charset) throws IOException {
        return new Node(clean(file, charset));
    }
}
