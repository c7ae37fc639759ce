/*
 * Runs a command-line conversion in which name=value arguments are matched by case-insensitive
 * name prefix. A source is required, and the remaining options are copied onto the Configuration
 * of an XmlTool built with or without a ConfigFileTagProvider. Arguments carrying a further prefix
 * are gathered into a sorted parameter map before the source is read as a URL or as a file,
 * depending on its leading text. An optional query narrows the parsed tree to the first Node among
 * its descendants. That node is written by one of the htmlcleaner serializers to standard output
 * or a file, followed by an optional timing line.
 */
package com.wf.dependency;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Logger;

import org.htmlcleaner.ConfigFileTagProvider;
import org.htmlcleaner.audit.HtmlModificationListenerLogger;
import org.htmlcleaner.BrowserCompactXmlSerializer;
import org.htmlcleaner.CompactHtmlSerializer;
import org.htmlcleaner.CompactXmlSerializer;
import org.htmlcleaner.PrettyHtmlSerializer;
import org.htmlcleaner.PrettyXmlSerializer;
import org.htmlcleaner.SimpleHtmlSerializer;
import org.htmlcleaner.SimpleXmlSerializer;

/**
 * XML tool main entry point.
 *
 */
public final class XmlToolMain {
    /**
     * Default passed to getArgument, so an option equal to this value was not supplied on the
     * command line and its setter is skipped.
     */
    private static final String EMPTY_VALUE        = "";
    private static final String CLASS_NAME         = XmlToolMain.class.getName();

    /**
     * Sink for the HtmlModificationListenerLogger that main attaches to the configuration.
     */
    private static final Logger logger             = Logger.getLogger(CLASS_NAME);

    /** Main entry point. */
    public static void main( final String[] args )
        throws IOException, ParseException {
        // The source is the only required argument. Every lookup scans the whole args array again,
        // so argument order does not matter except that the first matching argument wins.
        final String source = getArgument( args,
                                           XmlTool.decode(""),
                                           EMPTY_VALUE );
        // Without a source, main writes a fixed block of lines to standard error and ends the JVM
        // with status 1 before any other option is read.
        if( EMPTY_VALUE.equals( source ) ) {
            System.err.println( StringCodec.decode("") );
            System.err.println( EMPTY_VALUE );
            System.err.println( XmlTool.decode("") );
            System.err.println( StringCodec.decode("") );
            System.err.println( XmlTool.decode("") );
            System.err.println( StringCodec.decode("") );
            System.err.println( XmlTool.decode("") );
            System.err.println( StringCodec.decode("") );
            System.err.println( XmlTool.decode("") );
            System.err.println( StringCodec.decode("") );
            System.err.println( XmlTool.decode("") );
            System.err.println( StringCodec.decode("") );
            System.err.println( XmlTool.decode("") );
            System.err.println( StringCodec.decode("") );
            System.err.println( XmlTool.decode("") );
            System.err.println( StringCodec.decode("") );
            System.err.println( XmlTool.decode("") );
            System.err.println( StringCodec.decode("") );
            System.err.println( XmlTool.decode("") );
            System.err.println( StringCodec.decode("") );
            System.err.println( XmlTool.decode("") );
            System.err.println( StringCodec.decode("") );
            System.err.println( XmlTool.decode("") );
            System.err.println( StringCodec.decode("") );
            System.err.println( XmlTool.decode("") );
            System.err.println( StringCodec.decode("") );
            System.err.println( XmlTool.decode("") );

            System.exit( 1 );
        }
        String encoding = getArgument( args,
                                       StringCodec.decode(""),
                                       EMPTY_VALUE );
        if( EMPTY_VALUE.equals( encoding ) ) {
            encoding = "";
        }
        String outputEncoding = getArgument( args,
                                             XmlTool.decode(""),
                                             EMPTY_VALUE );
        if( EMPTY_VALUE.equals( outputEncoding ) ) {
            outputEncoding = "";
        }
        // Each option is looked up once; any option left at the empty default keeps whatever the
        // Configuration already holds.
        final String output     = getArgument( args,
                                               StringCodec.decode(""),
                                               EMPTY_VALUE );
        final String format     = getArgument( args,
                                               XmlTool.decode(""),
                                               EMPTY_VALUE );
        final String debug      = getArgument( args,
                                               StringCodec.decode(""),
                                               EMPTY_VALUE );
        final String lines      = getArgument( args,
                                               XmlTool.decode(""),
                                               EMPTY_VALUE );
        final String nsAware    = getArgument( args,
                                               StringCodec.decode(""),
                                               EMPTY_VALUE );
        final String validation = getArgument( args,
                                               XmlTool.decode(""),
                                               EMPTY_VALUE );
        final String compact    = getArgument( args,
                                               StringCodec.decode(""),
                                               EMPTY_VALUE );
        final String attrQuotes = getArgument( args,
                                               XmlTool.decode(""),
                                               EMPTY_VALUE );
        final String esc        = getArgument( args,
                                               StringCodec.decode(""),
                                               EMPTY_VALUE );
        final String decl       = getArgument( args,
                                               XmlTool.decode(""),
                                               EMPTY_VALUE );
        final String async       = getArgument( args,
        		StringCodec.decode(""),
        		EMPTY_VALUE );
        final String indent     = getArgument( args,
                                               "",
                                               EMPTY_VALUE );
        final String comments   = getArgument( args,
                                               XmlTool.decode(""),
                                               EMPTY_VALUE );
        final String coalescing = getArgument( args,
                                               StringCodec.decode(""),
                                               EMPTY_VALUE );
        final String trim       = getArgument( args,
                                               XmlTool.decode(""),
                                               EMPTY_VALUE );
        final String entities   = getArgument( args,
                                               StringCodec.decode(""),
                                               EMPTY_VALUE );
        final String xinclude   = getArgument( args,
                                               XmlTool.decode(""),
                                               EMPTY_VALUE );
        final String sortAttrs  = getArgument( args,
                                               StringCodec.decode(""),
                                               EMPTY_VALUE );
        final String verbose    = getArgument( args,
                                               XmlTool.decode(""),
                                               EMPTY_VALUE );
        final String log        = getArgument( args,
                                               StringCodec.decode(""),
                                               EMPTY_VALUE );
        final String stdout     = getArgument( args,
                                               XmlTool.decode(""),
                                               EMPTY_VALUE );

        final String xsltUrl    = getArgument( args,
                                               StringCodec.decode(""),
                                               EMPTY_VALUE );
        final String query      = getArgument( args,
                                               XmlTool.decode(""),
                                               EMPTY_VALUE );
        final String model      = getArgument( args,
                                               StringCodec.decode(""),
                                               EMPTY_VALUE );
        // With no model file the tool uses its default tag provider; otherwise the tag definitions
        // come from ConfigFileTagProvider reading the named file, resolved against the working
        // directory when the path is relative.
        final XmlTool tool;
        if( EMPTY_VALUE.equals( model ) ) {
            tool = new XmlTool();
        }
        else {
            tool = new XmlTool( new ConfigFileTagProvider( new File( model ) ) );
        }
        final Configuration config = tool.getConfiguration();
        // The listener is attached when this flag is absent or not truthy, so enabling the flag
        // turns the logging listener off rather than on.
        if( !isFlagEnabled( args,
                            XmlTool.decode("") ) ) {
            config.setDebugListener( new HtmlModificationListenerLogger( logger ) );
        }
        // Each option is applied only when supplied, and its text goes through isTruthy, so an
        // unrecognised value such as a typo sets the property to false instead of leaving it
        // unchanged.
        if( !EMPTY_VALUE.equals( compact ) ) {
            config.setCompact( isTruthy( compact ) );
        }
        if( !EMPTY_VALUE.equals( attrQuotes ) ) {
            config.setQuoteAttributes( isTruthy( attrQuotes ) );
        }
        if( !EMPTY_VALUE.equals( esc ) ) {
            config.setEscape( isTruthy( esc ) );
        }
        if( !EMPTY_VALUE.equals( decl ) ) {
            config.setIncludeDeclaration( isTruthy( decl ) );
        }
        if( !EMPTY_VALUE.equals( debug ) ) {
            config.setDebug( isTruthy( debug ) );
        }
        if( !EMPTY_VALUE.equals( lines ) ) {
            config.setLineInformation( isTruthy( lines ) );
        }
        if( !EMPTY_VALUE.equals( nsAware ) ) {
            config.setNamespaceAware( isTruthy( nsAware ) );
        }
        if( !EMPTY_VALUE.equals( validation ) ) {
            config.setValidation( isTruthy( validation ) );
        }
        if( !EMPTY_VALUE.equals( async ) ) {
            config.setAsync( isTruthy( async ) );
        }
        if( !EMPTY_VALUE.equals( indent ) ) {
            config.setIndent( isTruthy( indent ) );
        }
        if( !EMPTY_VALUE.equals( comments ) ) {
            config.setComments( isTruthy( comments ) );
        }
        if( !EMPTY_VALUE.equals( coalescing ) ) {
            config.setCoalescing( isTruthy( coalescing ) );
        }
        if( !EMPTY_VALUE.equals( trim ) ) {
            config.setTrim( isTruthy( trim ) );
        }
        if( !EMPTY_VALUE.equals( entities ) ) {
            config.setExpandEntities( isTruthy( entities ) );
        }
        if( !EMPTY_VALUE.equals( xinclude ) ) {
            config.setXIncludeAware( isTruthy( xinclude ) );
        }
        if( !EMPTY_VALUE.equals( sortAttrs ) ) {
            config.setSortAttributes( isTruthy( sortAttrs ) );
        }
        if( !EMPTY_VALUE.equals( verbose ) ) {
            config.setVerbose( isTruthy( verbose ) );
        }
        // These three options are passed through as raw strings, with no truthiness conversion.
        if( !EMPTY_VALUE.equals( log ) ) {
            config.setLog( log );
        }
        if( !EMPTY_VALUE.equals( stdout ) ) {
            config.setStdOut( stdout );
        }
        if( !EMPTY_VALUE.equals( xsltUrl ) ) {
            config.setXsltUrl( xsltUrl );
        }
        // Collects extra parameters in a TreeMap, so they reach setParams ordered by name, and a
        // repeated name keeps the value from the later argument.
        final Map params = new TreeMap();
        for( int i = 0, m = args.length; i < m; ++i ) {
            final String arg = args[ i ];
            // The length test ensures substring(2) leaves at least one character to use as a name.
            if( arg.startsWith( StringCodec.decode("") )
                && ( arg.length() > 2 ) ) {
                final String temp;
                final String name;
                final String value;

                temp = arg.substring( 2 );
                final int index = temp.indexOf( '=' );
                // Splitting happens at the first '='. When there is none, or it is the first
                // character, the whole remainder is the name and the value is null. Example:
                // "size=10" gives name "size" and value "10"; "=10" gives name "=10" with a null
                // value; "a=b=c" gives "a" and "b=c".
                if( index <= 0 ) {
                    name  = temp;
                    value = null;
                }
                else {
                    name  = temp.substring( 0, index );
                    value = temp.substring( index + 1 );
                }
                params.put( name, value );
            }
        }
        tool.setParams( params );

        // Timing starts before reading, so the printed figure covers parsing, the optional query
        // and serialization.
        final long start = System.currentTimeMillis();
        final Node node;
        // The lowercased copy is used only for the prefix test; the original string goes to URL or
        // File, so the case of paths is kept.
        final String lowerSource = source.toLowerCase();
        if( lowerSource.startsWith( XmlTool.decode("") )
            || lowerSource.startsWith( StringCodec.decode("") ) ) {
            node = tool.readUrl( new URL( source ), encoding );
        }
        else {
            node = tool.readFile( new File( source ), encoding );
        }
        Node result = node;
        // getDecendants may return entries that are not Nodes, so the loop takes the first Node
        // and stops. The counter lives outside the loop so that i == m afterwards means no Node
        // was found, including for an empty array; in that case result stays the whole tree.
        if( !EMPTY_VALUE.equals( query ) ) {
            final Object[] temp = node.getDecendants( query );
            int i = 0;
            final int m = temp.length;
            for( ; i < m; ++i ) {
                if( temp[ i ] instanceof Node ) {
                    result = (Node)temp[ i ];
                    System.out.println( XmlTool.decode("") );
                    break;
                }
            }
            if( i == m ) {
                System.out.println( StringCodec.decode("") );
            }
        }

        final OutputStream stream;
        // A missing or whitespace-only output name sends the result to standard output; otherwise
        // FileOutputStream creates or overwrites the named file.
        if( ( output == null )
            || EMPTY_VALUE.equals( output.trim() ) ) {
            stream = System.out;
        }
        else {
            stream = new FileOutputStream( output );
        }
        // The format is compared case-sensitively against six names in turn, and an absent or
        // unrecognised format falls through to SimpleXmlSerializer. Every serializer receives the
        // same config and writes the tag of the selected node in the output encoding.
        if( XmlTool.decode("").equals( format ) ) {
            new CompactXmlSerializer( config ).writeToStream( result.tag, stream, outputEncoding );
        }
        else if( StringCodec.decode("").equals( format ) ) {
            new BrowserCompactXmlSerializer( config ).writeToStream( result.tag, stream, outputEncoding );
        }
        else if( XmlTool.decode("").equals( format ) ) {
            new PrettyXmlSerializer( config ).writeToStream( result.tag, stream, outputEncoding );
        }
        else if( StringCodec.decode("").equals( format ) ) {
            new SimpleHtmlSerializer( config ).writeToStream( result.tag, stream, outputEncoding );
        }
        else if( XmlTool.decode("").equals( format ) ) {
            new PrettyHtmlSerializer( config ).writeToStream( result.tag, stream, outputEncoding );
        }
        else if( StringCodec.decode("").equals( format ) ) {
            new CompactHtmlSerializer( config ).writeToStream( result.tag, stream, outputEncoding );
        }
        else {
            new SimpleXmlSerializer( config ).writeToStream( result.tag, stream, outputEncoding );
        }
        // The timing line is printed unless its flag is enabled. It goes to standard output, so it
        // follows the serialized document when no output file is given.
        if( !isFlagEnabled( args,
                            XmlTool.decode("") ) ) {
            final StringBuilder buffer = new StringBuilder( StringCodec.decode("") );
            buffer.append( System.currentTimeMillis() - start );
            buffer.append( XmlTool.decode("") );
            System.out.println( buffer.toString() );
        }
    }

    /**
     * Unlike getArgument, this scans every argument and lets the last match win, and a bare
     * argument with no '=' counts as enabled; names are trimmed and compared by prefix, ignoring
     * case. Example: for arguments "x=no" then "x" the result is true, and for "x" then "x=no" it
     * is false.
     */
    private static boolean isFlagEnabled( final String[] args,
                                          final String startsWith ) {
        boolean flag = false;
        for( int i = 0, m = args.length; i < m; ++i ) {
            final String temp  = args[ i ];
            final int    index = temp.indexOf( '=' );
            if( index >= 0 ) {
                final String name  = temp.substring( 0, index ).trim();
                final String value = temp.substring( index + 1 ).trim();
                if( name.toLowerCase()
                    .startsWith( startsWith.toLowerCase() ) ) {
                    flag = isTruthy( value );
                }
            }
            else if( temp.trim().toLowerCase()
                     .startsWith( startsWith.toLowerCase() ) ) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * A null value is false; otherwise the value must equal one of three accepted strings,
     * ignoring case, and anything else is false.
     */
    private static boolean isTruthy( final String value ) {
        return ( value != null )
            && ( XmlTool.decode("").equalsIgnoreCase( value )
                 || "".equalsIgnoreCase( value )
                 || StringCodec.decode("").equalsIgnoreCase( value ) );
    }

    /**
     * Returns the trimmed text after the first '=' of the first argument whose trimmed name starts
     * with the prefix, ignoring case, or the given default when none matches; arguments without
     * '=' are skipped. Example: prefix "out" and argument " Output = a.xml " yield "a.xml".
     * Because matching is by prefix, a short option name can also match a longer argument name
     * listed before it.
     */
    private static String getArgument( final String[] args,
                                       final String   startsWith,
                                       String value ) {
        for( int i = 0, m = args.length; i < m; ++i ) {
            final String temp  = args[ i ];
            final int    index = temp.indexOf( '=' );
            if( index >= 0 ) {
                final String name = temp.substring( 0, index ).trim();
                final String v    = temp.substring( index + 1 ).trim();
                if( name.toLowerCase()
                    .startsWith( startsWith.toLowerCase() ) ) {
                    value = v;
                    break;
                }
            }
        }
        return value;
    }
}
