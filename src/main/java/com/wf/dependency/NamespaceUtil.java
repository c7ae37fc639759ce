package com.wf.dependency;

import org.htmlcleaner.Utils;

/** XML escaping and qualified names, handed on to HtmlCleaner's Utils. */
class NamespaceUtil {
    /**
     * Escaping rules come from settings; domCreation is passed on unchanged.
     */
    static String escape(String text, ParserSettings settings, boolean domCreation) {
        return Utils.escapeXml(text, settings, domCreation);
    }

    /**
     * For "svg:rect" the prefix is "svg" and the local name "rect".
     */
    static String getPrefix(String name) {
        return Utils.getXmlNSPrefix(name);
    }

    static String getLocalName(String name) {
        return Utils.getXmlName(name);
    }
}
