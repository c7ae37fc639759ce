package com.wf.dependency;

/** The writer a Renderable writes itself out for; also holds hidden strings. */
public class ArgNameTable {
    /** Hands a hidden string back as given (nothing is decoded). */
    public static String decode(String s) {
        return s;
    }
}
