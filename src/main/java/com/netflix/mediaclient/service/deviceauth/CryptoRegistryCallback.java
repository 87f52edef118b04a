/*
 * Receives the outcome of the crypto registry that initCrypto() starts. Readiness goes on to
 * onCryptoReady(), failure goes to handleInitFailure() with no exception, and a reclaimed DRM
 * resource is only logged.
 */
package com.netflix.mediaclient.service.deviceauth;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.android.app.Status;

import unnamed._u6e8u6e6u6e4;

class CryptoRegistryCallback implements com.netflix.mediaclient.service.deviceauth.d.JSONException.JSONException_2
{
    final AuthFailureError owner;
    final long startTimeMs;
    
    CryptoRegistryCallback(final AuthFailureError owner, final long startTimeMs) {
        this.owner = owner;
        this.startTimeMs = startTimeMs;
    }
    
    @Override
    public void AuthFailureError() {
        // Guarding on the log check means the elapsed time is computed only when logging is on.
        if (Log.isEnabled()) {
            Log.warnFormat(_u6e8u6e6u6e4._۟ۦۥ(7435), "DRM manager is ready took=%d", System.currentTimeMillis() - this.startTimeMs);
        }
        this.owner.onCryptoReady();
    }
    
    @Override
    public void JSONException(final Status status) {
        if (Log.isEnabled()) {
            final String s = "::init: Failed to create MSL crypto registry" + status;
            Log.error(_u6e8u6e6u6e4._۟ۦۥ(7435), s);
        }
        this.owner.handleInitFailure(status, null);
    }
    
    @Override
    public void NoConnectionError() {
        Log.debug(_u6e8u6e6u6e4._۟ۦۥ(7435), "::init: drmResourceReclaimed:: NOOP");
    }
}
