package com.wf.dependency;

/** Holds hidden strings: hands each back as given (nothing is decoded). */
final class MessageStrings2 {
    /**
     * Returns the argument as it is; null stays null.
     */
    static String decode(String s) {
        return s;
    }
}
