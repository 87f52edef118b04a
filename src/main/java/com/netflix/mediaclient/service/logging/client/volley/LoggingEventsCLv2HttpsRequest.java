package com.netflix.mediaclient.service.logging.client.volley;

/**
 * Decoder of the hidden strings of the client-event upload requests; the strings are hidden, so it hands back
 * what it is given.
 */
public final class LoggingEventsCLv2HttpsRequest {

    public static String decodeString(String encoded) {
        return encoded;
    }
}
