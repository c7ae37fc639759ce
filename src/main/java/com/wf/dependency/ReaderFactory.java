package com.wf.dependency;

import org.xml.sax.XMLReader;

/** Makes SAX readers (JDOM's XMLReaderJDOMFactory). */
public interface ReaderFactory {
    boolean isValidating();

    XMLReader createReader() throws ProcessingException;
}
