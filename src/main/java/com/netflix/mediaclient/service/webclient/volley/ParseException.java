package com.netflix.mediaclient.service.webclient.volley;

/**
 * String decoder of the HTTPS requests: the strings it is given come out unchanged.
 */
final class ParseException {
    private ParseException() {
    }

    static String decode(String str) {
        return str;
    }
}
