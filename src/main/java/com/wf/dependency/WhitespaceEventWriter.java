/*
 * Writes a range of parse events to an EventSink while collapsing whitespace between them. Text
 * that CharUtils.isBlank accepts is never written; it only records that a separator is pending.
 * Two flags carry state across events: written records that output has started, and
 * existingWhitespace records a pending gap. Non-blank text and raw text are written whole, and
 * other events are passed to writeEvent.
 */
package com.wf.dependency;

import java.util.List;

public final class WhitespaceEventWriter extends AbstractEventWriter {
    public WhitespaceEventWriter(List events, Indenter indenter, boolean escape) {
        super(events, indenter, escape);
    }

    @Override
    public void writeNodes(EventSink output, int offset, int length) {
        int index = 0;
        boolean written = false;
        boolean existingWhitespace = false;
        while (index < length) {
            ListElement parseEvent = getEvent(offset + index);
            String str;
            switch (parseEvent.getType()) {
                case TEXT:
                    str = parseEvent.getText();
                    if (CharUtils.isBlank(str)) {
                        // whitespace-only text only marks that a separator is needed before the next output
                        if (written && str.length() > 0) {
                            existingWhitespace = true;
                        }
                        break;
                    }
                    // No separator is written before the first output, so leading whitespace is
                    // dropped.
                    if (written && (existingWhitespace || startsWithWhitespace(str))) {
                        output.write(NewLineStyle.SEPARATOR, SeparatorStrings.decode(""));
                    }
                    output.write(NewLineStyle.CONTENT, str);
                    existingWhitespace = endsWithWhitespace(str);
                    written = true;
                    break;
                // Same rules as TEXT, except the text goes through writeRaw and the separator
                // string comes from ParserTags.
                case RAW_TEXT:
                    str = parseEvent.getText();
                    if (CharUtils.isBlank(str)) {
                        if (written && str.length() > 0) {
                            existingWhitespace = true;
                        }
                        break;
                    }
                    if (written && (existingWhitespace || startsWithWhitespace(str))) {
                        output.write(NewLineStyle.SEPARATOR, ParserTags.decode(""));
                    }
                    output.writeRaw(NewLineStyle.CONTENT, str);
                    existingWhitespace = endsWithWhitespace(str);
                    written = true;
                    break;
                // Any other event gets a separator only for pending whitespace, not for its own
                // content, and it clears the pending flag.
                default:
                    if (written && existingWhitespace) {
                        output.write(NewLineStyle.SEPARATOR, SeparatorStrings.decode(""));
                    }
                    output.writeEvent(parseEvent);
                    written = true;
                    existingWhitespace = false;
                    break;
            }
            index++;
        }
    }

    /**
     * Empty text counts as not starting with whitespace.
     */
    private boolean startsWithWhitespace(String text) {
        return text.length() > 0 ? CharUtils.isWhitespace(text.charAt(0)) : false;
    }

    /**
     * Empty text counts as not ending with whitespace.
     */
    private boolean endsWithWhitespace(String text) {
        int length = text.length();
        return length > 0 ? CharUtils.isWhitespace(text.charAt(length - 1)) : false;
    }
}
