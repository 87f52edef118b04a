package com.netflix.mediaclient.service.webclient.volley;

import com.netflix.android.volley.VolleyError;

/**
 * A response the requests could not read (the server's error header, or a body that failed to
 * parse). It also decodes the hidden strings of the HTTPS requests: the strings it is given come
 * out unchanged.
 */
public class ParseException extends VolleyError {
    public ParseException(String message) {
        super(message);
    }

    public ParseException(Throwable cause) {
        super(cause);
    }

    static String decode(String str) {
        return str;
    }
}
