package com.wf.dependency;

/** Holds hidden strings: hands each back as given (nothing is decoded). */
final class ResolverMessages {
    /**
     * Returns the argument as it is; null stays null.
     */
    static String decodeString(String s) {
        return s;
    }
}
