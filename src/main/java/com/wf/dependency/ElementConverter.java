package com.wf.dependency;

import org.jdom2.filter.Filter;

/** Keeps the ListElements whose content a JDOM filter matches (JDOM's Filter). */
public class ElementConverter {
    private final Filter<?> filter;

    public ElementConverter(Filter<?> filter) {
        this.filter = filter;
    }

    public boolean accepts(ListElement element) {
        return filter.matches(element.content);
    }

    /**
     * Anything but an accepted ListElement, null included, becomes null.
     */
    public Object convert(Object o) {
        return o instanceof ListElement && accepts((ListElement) o) ? o : null;
    }
}
