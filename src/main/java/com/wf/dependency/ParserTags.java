package com.wf.dependency;

/** Holds hidden strings: hands each back as given (nothing is decoded). */
final class ParserTags {
    /**
     * Returns the argument as it is; null stays null.
     */
    static String decode(String s) {
        return s;
    }
}
