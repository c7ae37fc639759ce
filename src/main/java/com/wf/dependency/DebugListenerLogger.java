package com.wf.dependency;

import java.util.logging.Logger;

import org.htmlcleaner.audit.HtmlModificationListenerLogger;

/** Logs what the cleaner changes in a page (HtmlCleaner's HtmlModificationListenerLogger). */
public class DebugListenerLogger extends HtmlModificationListenerLogger {
    public DebugListenerLogger(Logger logger) {
        super(logger);
    }
}
