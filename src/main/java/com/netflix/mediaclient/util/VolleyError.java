/*
 * Static helpers used around device authentication and DRM. One classifies an error object into
 * one of two NoConnectionError constants, and another logs and sets two string properties on a
 * crypto configurator. A third returns a fixed constant, and the last passes a context and message
 * on to AppPreferences. None of them keeps state apart from the shared TAG.
 */
package com.netflix.mediaclient.util;

import android.content.Context;

import com.netflix.mediaclient.Log;

import java.util.UUID;

import unnamed._u6e8u6e6u6e4;

/** DRM utility functions. */
public final class VolleyError {
    public static final UUID AuthFailureError = com.netflix.mediaclient.e.e.JSONException.AuthFailureError;
    private static String TAG = "nf_MediaDrmUtils";

    /**
     * A null error, or a message equal to its localized form (including a null message), yields
     * NoConnectionError. Only a non-null message that differs from the localized one yields
     * JSONException.
     */
    public static com.netflix.mediaclient.service.deviceauth.NoConnectionError NoConnectionError(com.netflix.mediaclient.service.deviceauth.b.JSONException deviceAuthError) {
        if (deviceAuthError == null) {
            return com.netflix.mediaclient.service.deviceauth.NoConnectionError.NoConnectionError;
        }
        String errMsg = deviceAuthError.valueOf();
        String localizedMsg = deviceAuthError.ServerError();
        if (errMsg != null && !errMsg.equals(localizedMsg)) {
            return com.netflix.mediaclient.service.deviceauth.NoConnectionError.JSONException;
        }
        return com.netflix.mediaclient.service.deviceauth.NoConnectionError.NoConnectionError;
    }

    public static void AuthFailureError(com.netflix.mediaclient.e.e.JSONException drmCryptoConfigurator) {
        // A missing configurator fails at once instead of leaving it unconfigured.
        if (drmCryptoConfigurator == null) {
            throw new IllegalStateException(_u6e8u6e6u6e4._۟ۦۥ(8125));
        }
        Log.debug(TAG, _u6e8u6e6u6e4._۟ۦۥ(8122));
        drmCryptoConfigurator.JSONException(_u6e8u6e6u6e4._۟ۦۥ(8123), _u6e8u6e6u6e4._۟ۦۥ(8124));
    }

    /**
     * Synchronized on the class, yet it always returns the same constant.
     */
    public static synchronized com.netflix.mediaclient.service.deviceauth.d.valueOf NoConnectionError() {
        return com.netflix.mediaclient.service.deviceauth.d.valueOf.AuthFailureError;
    }

    public static void NoConnectionError(Context context, String msg) {
        AppPreferences.putString(context, _u6e8u6e6u6e4._۟ۦۥ(7494), msg);
    }
}
