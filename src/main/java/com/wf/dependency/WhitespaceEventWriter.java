package com.wf.dependency;

import java.util.List;

public final class WhitespaceEventWriter extends AbstractEventWriter {
    public WhitespaceEventWriter(List events, Indenter indenter, boolean outputDoctypeDeclaration) {
        super(events, indenter, outputDoctypeDeclaration);
    }

    @Override
    public void writeNodes(EventSink output, int htmlOffset, int consumed) {
        int hp = 0;
        int htmlSeen = 0;
        boolean existingWhitespace = false;
        while (hp < consumed) {
            int hp2 = hp + 1;
            ListElement parseEvent = getEvent(htmlOffset + hp);
            String str;
            switch (parseEvent.getType()) {
                case TEXT:
                    str = parseEvent.getText();
                    if (CharUtils.isBlank(str)) {
                        // whitespace-only text only marks that a separator is needed before the next output
                        if (htmlSeen != 0 && str.length() > 0) {
                            existingWhitespace = true;
                        }
                        break;
                    }
                    if (htmlSeen != 0 && (existingWhitespace || startsWithWhitespace(str))) {
                        output.write(NewLineStyle.SEPARATOR, SeparatorStrings.decode(""));
                    }
                    output.write(NewLineStyle.CONTENT, str);
                    existingWhitespace = endsWithWhitespace(str);
                    htmlSeen = 1;
                    break;
                case RAW_TEXT:
                    str = parseEvent.getText();
                    if (CharUtils.isBlank(str)) {
                        if (htmlSeen != 0 && str.length() > 0) {
                            existingWhitespace = true;
                        }
                        break;
                    }
                    if (htmlSeen != 0 && (existingWhitespace || startsWithWhitespace(str))) {
                        output.write(NewLineStyle.SEPARATOR, ParserTags.decode(""));
                    }
                    output.writeRaw(NewLineStyle.CONTENT, str);
                    existingWhitespace = endsWithWhitespace(str);
                    htmlSeen = 1;
                    break;
                default:
                    if (htmlSeen != 0 && existingWhitespace) {
                        output.write(NewLineStyle.SEPARATOR, SeparatorStrings.decode(""));
                    }
                    output.writeEvent(parseEvent);
                    htmlSeen = 1;
                    existingWhitespace = false;
                    break;
            }
            hp = hp2;
        }
    }

    private boolean startsWithWhitespace(String text) {
        return text.length() > 0 ? CharUtils.isWhitespace(text.charAt(0)) : false;
    }

    private boolean endsWithWhitespace(String text) {
        int length = text.length();
        return length > 0 ? CharUtils.isWhitespace(text.charAt(length - 1)) : false;
    }
}
