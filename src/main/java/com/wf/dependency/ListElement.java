package com.wf.dependency;

import org.jdom2.Content;

/** A piece of JDOM content (org.jdom2.Content) as SortedItemList and WhitespaceEventWriter see it. */
public class ListElement {
    /** Text, CDATA (raw text), or any other content. */
    public enum Type {
        TEXT, RAW_TEXT, OTHER
    }

    public final Content content;

    public ListElement(Content content) {
        this.content = content;
    }

    public Type getType() {
        // CDATA reports its own CType though it extends Text, so it lands in RAW_TEXT; comments,
        // elements and the rest are OTHER.
        switch (content.getCType()) {
            case Text:
                return Type.TEXT;
            case CDATA:
                return Type.RAW_TEXT;
            default:
                return Type.OTHER;
        }
    }

    public String getText() {
        // For an element this is the text of all its descendants.
        return content.getValue();
    }

    @Override
    public String toString() {
        return content.toString();
    }
}
