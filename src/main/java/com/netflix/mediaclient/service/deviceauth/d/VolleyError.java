/*
 * A sendPriority task that gets its response bytes from a canSendEvent provider instead of an HTTP
 * post. JSONException() asks the provider and logs the outcome. It then reports to the inherited
 * NetworkError callback: ParseError(bytes) on success, or NoConnectionError() on a null result or
 * a thrown failure.
 */
package com.netflix.mediaclient.service.deviceauth.d;

import com.netflix.mediaclient.Log;

import org.apache.http.client.methods.HttpPost;

import unnamed._u6e8u6e6u6e4;

public final class VolleyError extends sendPriority {
    private canSendEvent provider;

    /**
     * Delegates to JSONException() and returns its bytes, which may be null.
     */
    protected final Object doInBackground(Object[] params) {
        return JSONException();
    }

    VolleyError(canSendEvent provider2, com.netflix.mediaclient.e.e.JSONException.NetworkError request, send callback) {
        super(request, callback);
        this.provider = provider2;
    }

    @Override
    protected final byte[] JSONException() {
        byte[] response = null;
        String tag = _u6e8u6e6u6e4._۟ۦۥ(7470);
        try {
            response = this.provider.JSONException(NoConnectionError);
            if (response != null) {
                Log.warnFormat(tag, "response length= %d", Integer.valueOf(response.length));
            } else {
                Log.error(tag, "Response is null!");
            }
        } catch (Throwable t) {
            Log.errorThrowable(tag, "Failure in provisioning!", t);
        }
        if (NetworkError != null) {
            if (response != null) {
                NetworkError.ParseError(response);
            } else {
                NetworkError.NoConnectionError();
            }
        }
        return response;
    }

    @Override
    protected final void NetworkError(HttpPost httpPost) {
    }

    @Override
    protected final String ParseError() {
        return null;
    }
}
