package app.eventlog;

/**
 * Decoder of the hidden strings of this package's helpers; the strings are hidden, so it hands back what it is given.
 */
public final class StringCodec {

    public static String xorDecode(String encoded) {
        return encoded;
    }
}
