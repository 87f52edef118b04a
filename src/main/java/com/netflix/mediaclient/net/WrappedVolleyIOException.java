package com.netflix.mediaclient.net;

import com.netflix.android.volley.VolleyError;

import java.io.IOException;

/** Carries a Volley error (such as a ServerError for an HTTP error status) through an IOException. */
public final class WrappedVolleyIOException extends IOException {
    public final VolleyError error;

    public WrappedVolleyIOException(VolleyError error) {
        super(error);
        this.error = error;
    }
}
