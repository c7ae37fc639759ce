package com.wf.dependency;

import java.util.List;

/**
 * Walks a list of ListElements (JDOM's AbstractFormattedWalker): a subclass writes runs of them.
 * The indenter and the escape flag stay with the caller, who formats what the sink gets.
 */
public abstract class AbstractEventWriter {
    private final List events;

    /**
     * Only the list is kept; the indenter and the escape flag are dropped.
     */
    protected AbstractEventWriter(List events, Indenter indenter, boolean escape) {
        this.events = events;
    }

    /**
     * Throws if the index is out of range or the entry is not a ListElement.
     */
    protected ListElement getEvent(int index) {
        return (ListElement) events.get(index);
    }

    public abstract void writeNodes(EventSink output, int offset, int length);
}
