/*
 * Keeps one offline token string with its expiry time in epoch milliseconds, mirrored to
 * persistent storage through AppPreferences under a single key. store persists a new token and then
 * derives its expiry, while load restores the stored token only when the expiry is still -1. clear
 * wipes both the fields and the stored value. isValid reports false only once a positive expiry
 * has passed.
 */
package com.netflix.nfgsdk.internal.i;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewConfiguration;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.c.valueOf;
import com.netflix.mediaclient.util.AppPreferences;

import unnamed._u6e8u6e6u6e4;

class OfflineToken {
    /**
     * -1 marks that no token has been loaded or stored yet. load uses it as its only trigger, and
     * isValid treats any value of 0 or below as never expiring.
     */
    public long expiryMs = -1L;
    public String token = "";

    /**
     * Package-private, like the class, so the classes of this package can create the holder.
     */
    OfflineToken() {
    }

    public boolean isValid() {
        long currentTimeMs = System.currentTimeMillis();
        long expiry = this.expiryMs;
        // Example: expiry 1000 and now 1500 gives false. Expiry -1 skips the check, so a cleared
        // or never-loaded token still counts as valid.
        if (expiry > 0 && currentTimeMs > expiry) {
            Log.JSONException(_u6e8u6e6u6e4._۟ۦۥ(9374), "isValid offline token expired offlineTokenExpiryTimeMs=%d, currentTime=%d", Long.valueOf(expiry), Long.valueOf(currentTimeMs));
            return false;
        }
        Log.ParseError(_u6e8u6e6u6e4._۟ۦۥ(9374), _u6e8u6e6u6e4._۟ۦۥ(9377));
        return true;
    }

    public void clear(Context context) {
        // Resetting expiryMs to -1 lets a later load read storage again, and the stored value
        // under the key load reads is overwritten with null.
        this.token = "";
        this.expiryMs = -1L;
        AppPreferences.putString(context, _u6e8u6e6u6e4._۟ۦۥ(9376), null);
    }

    public void load(Context context) {
        try {
            // Once an expiry is set, repeated calls do nothing, so values already filled in by
            // store are not replaced with the stored copy.
            if (this.expiryMs == -1L) {
                String storedToken = AppPreferences.getString(context, _u6e8u6e6u6e4._۟ۦۥ(9376), (String) null);
                // A null result from the default means nothing was stored, and both fields stay
                // untouched.
                if (storedToken != null) {
                    long expiry;
                    // Reads the token's expiry time through a reflectively resolved helper.
                    try {
                        Object[] args = {storedToken};
                        int classId = 305 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        expiry = (Long) ((Class) valueOf.JSONException(classId,
                                47 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                (char) (-1 - ImageFormat.getBitsPerPixel(0))))
                                .getDeclaredMethod("NoConnectionError", String.class).invoke(null, args);
                    } catch (Throwable e) {
                        // Reflective invoke wraps the helper's own exception, so the cause is
                        // thrown when present to surface the real failure.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The fields are assigned only after the expiry is computed, so a throwing
                    // helper leaves the token and expiry as they were.
                    this.expiryMs = expiry;
                    this.token = storedToken;
                }
            }
        } catch (Throwable undeclared$) {
            // rethrow$ lets checked throwables from the reflective call leave this method without
            // a throws clause.
            throw rethrow$(undeclared$);
        }
    }

    public void store(Context context, String offlineTokenResponse) {
        try {
            if (offlineTokenResponse != null) {
                // The response is persisted before its expiry is derived. If the helper then
                // throws, storage already holds the new token while the fields keep their old
                // values.
                AppPreferences.putString(context, _u6e8u6e6u6e4._۟ۦۥ(9376), offlineTokenResponse);
                long expiry;
                // Reads the token's expiry time through a reflectively resolved helper.
                try {
                    Object[] args = {offlineTokenResponse};
                    int classId = Color.rgb(0, 0, 0) + 16777521;
                    int classIndex = TextUtils.indexOf("", '0', 0) + 47;
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    expiry = (Long) ((Class) valueOf.JSONException(classId, classIndex,
                            (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)))
                            .getMethod("NoConnectionError", String.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                this.expiryMs = expiry;
                this.token = offlineTokenResponse;
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Casting to the inferred unchecked type T makes the compiler accept rethrowing any Throwable
     * unchanged. The method never returns; the RuntimeException return type only lets callers
     * write throw in front of the call.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
