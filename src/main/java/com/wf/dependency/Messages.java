package com.wf.dependency;

/** Holds hidden strings: hands each back as given (nothing is decoded). */
final class Messages {
    /**
     * Returns the argument as it is; null stays null.
     */
    static String xorString(String s) {
        return s;
    }
}
