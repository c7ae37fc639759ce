package com.wf.dependency;

/**
 * XML tool processing exception.
 *
 */
public final class XmlToolException extends RuntimeException {
    /** Initialize with a message. */
    public XmlToolException( final String message ) {
        super( message );
    }

    /** Initialize with the default message. */
    public XmlToolException() {
        this( ErrorStrings.decode("") );
    }

    /** Initialize with an exception. */
    public XmlToolException( final Throwable cause ) {
        super( cause );
    }

    /** Initialize with a message and an exception. */
    public XmlToolException( final String    message,
                             final Throwable cause ) {
        super( message, cause );
    }

    /**
     * Decodes an encoded string: working back from the last character,
     * characters are XORed alternately with 5 and 3.
     */
    public static String decode( final String encoded ) {
        final int length = encoded.length();
        final char[] chars = new char[ length ];
        int i = length - 1;
        while( i >= 0 ) {
            final char c = encoded.charAt( i );
            final int next = i - 1;
            chars[ i ] = (char)( c ^ 5 );
            if( next < 0 ) {
                break;
            }
            i = next - 1;
            chars[ next ] = (char)( encoded.charAt( next ) ^ 3 );
        }
        return new String( chars );
    }
}
