package com.wf.dependency;

import org.htmlcleaner.XPatherException;

/** A path that can't be read (HtmlCleaner's XPatherException). */
public class ParseException extends XPatherException {
    public ParseException() {
    }

    public ParseException(String message) {
        super(message);
    }
}
