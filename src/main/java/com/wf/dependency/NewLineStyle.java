package com.wf.dependency;

/** What a piece written to an EventSink is: a separator between pieces, or content. */
public enum NewLineStyle {
    SEPARATOR, CONTENT
}
