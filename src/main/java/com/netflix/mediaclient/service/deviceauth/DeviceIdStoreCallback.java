/*
 * Receives the asynchronous device-ID read that TimeoutError() starts on the owner. It copies a
 * found token into the owner's deviceId and then starts initCrypto() either way, so crypto setup
 * always follows the read.
 */
package com.netflix.mediaclient.service.deviceauth;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.Request$ResourceLocationType;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

import unnamed._u6e8u6e6u6e4;

class DeviceIdStoreCallback implements Request.ParseError
{
    final AuthFailureError owner;
    final long startTimeMs;
    
    DeviceIdStoreCallback(final AuthFailureError owner, final long startTimeMs) {
        this.owner = owner;
        this.startTimeMs = startTimeMs;
    }
    
    @Override
    public void NetworkError(final NgpStoreApi.NgpDeviceIdStoreBlob value) {
        Log.warnFormat(_u6e8u6e6u6e4._۟ۦۥ(7435), "%s ngp_store read done. Took: %d, data: %s", this.owner.packageName, System.currentTimeMillis() - this.startTimeMs, value);
        Request$ResourceLocationType.NoConnectionError.ParseError(value);
        // A null blob, or a blob without a token, leaves deviceId as it was, which is null on this
        // path.
        if (value != null && value.deviceIdToken != null) {
            Log.warnFormat(_u6e8u6e6u6e4._۟ۦۥ(7435), "%s onDeviceIdFromSharedStorage:: deviceIdToken found: %s", this.owner.packageName, value.deviceIdToken);
            this.owner.deviceId = value.deviceIdToken;
        }
        else {
            Log.errorFormat(_u6e8u6e6u6e4._۟ۦۥ(7435), "%s onDeviceIdFromSharedStorage:: deviceIdToken is NOT found.", this.owner.packageName);
        }
        // Runs whether or not a token was found; a null return means the outcome comes later from
        // the crypto registry.
        final Status initCrypto = this.owner.initCrypto();
        if (initCrypto != null) {
            this.owner.applyStatus(initCrypto);
        }
    }
}
