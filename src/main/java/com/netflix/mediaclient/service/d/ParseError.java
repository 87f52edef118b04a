/*
 * Wraps each request call with hooks: a before-hook, the inherited call through super, an
 * after-hook given the response, and on a VolleyError an error hook before the same exception is
 * rethrown. The two-argument NoConnectionError is final and routes header maps to
 * ParseError(request, map), which does nothing unless a subclass overrides it.
 */
package com.netflix.mediaclient.service.d;

import android.content.Context;

import com.netflix.android.volley.VolleyError;

import java.util.Map;

public abstract class ParseError extends com.netflix.android.volley.d.NetworkError implements com.netflix.mediaclient.service.d.Request
{
    public ParseError(final Context context, final com.netflix.android.volley.d.ParseError parseError) {
        super(parseError);
        context.getApplicationContext();
    }
    
    private com.netflix.msl.io.ParseError performRequest(final com.netflix.android.volley.Request<?> request) throws VolleyError {
        try {
            this.NetworkError(request);
            final com.netflix.msl.io.ParseError response = super.NoConnectionError(request);
            this.NetworkError(request, response);
            return response;
        }
        catch (VolleyError volleyError) {
            // The error hook runs before the rethrow, so it sees every failure; the after-hook
            // above runs only on success.
            this.NoConnectionError(request, volleyError);
            throw volleyError;
        }
    }
    
    @Override
    public final com.netflix.msl.io.ParseError NoConnectionError(final com.netflix.android.volley.Request<?> request) throws VolleyError {
        return this.performRequest(request);
    }
    
    @Override
    public final void NoConnectionError(final com.netflix.android.volley.Request request, final Map<String, String> map) {
        this.ParseError(request, map);
    }
    
    @Override
    public void ParseError(final com.netflix.android.volley.Request<?> request, final Map<String, String> map) {
    }
}
