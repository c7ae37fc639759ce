package com.wf.dependency;

import org.jdom2.Verifier;

/** XML whitespace checks, handed on to JDOM's Verifier. */
final class CharUtils {
    static boolean isBlank(String text) {
        // By JDOM's rule, only space, tab, CR and LF count as whitespace.
        return Verifier.isAllXMLWhitespace(text);
    }

    static boolean isWhitespace(char c) {
        return Verifier.isXMLWhitespace(c);
    }
}
