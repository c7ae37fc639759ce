/*
 * Creates namespace-aware SAX XMLReader objects from a SAXParserFactory chosen by class name and
 * class loader, with validation fixed once in the constructor. createReader builds a new parser
 * from the shared factory on every call and turns either a configuration failure or a SAX failure
 * into ProcessingException.
 */
package com.wf.dependency;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * SAX reader factory.
 *
 *
 */
public final class SaxReaderFactory implements ReaderFactory {
    private final SAXParserFactory factory;
    private final boolean          validating;

    public SaxReaderFactory( final String    factoryClassName,
                             final ClassLoader classLoader,
                             final boolean     validating ) {
        factory = SAXParserFactory.newInstance( factoryClassName, classLoader );
        factory.setNamespaceAware( true );
        factory.setValidating( validating );

        // Kept separately so isValidating answers from the constructor argument without querying
        // the factory.
        this.validating = validating;
    }

    /**
     * @see ReaderFactory#isValidating()
     */
    @Override
    public boolean isValidating() {
        return validating;
    }

    /**
     * @see ReaderFactory#createReader()
     */
    @Override
    public XMLReader createReader() throws ProcessingException {
        XMLReader reader = null;
        try {
            // A new parser is built on each call, so each caller gets its own reader.
            reader = factory.newSAXParser().getXMLReader();
        }
        catch( SAXException e ) {
            throw new ProcessingException( SaxErrorMessages.decode(""),
                                           e );
        }
        catch( ParserConfigurationException e ) {
            throw new ProcessingException( NodeFactory.decode(""), e );
        }
        return reader;
    }
}
