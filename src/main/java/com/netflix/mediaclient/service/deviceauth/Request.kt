/*
 * Reads the SSO blob from an NgpStoreApi asynchronously and forwards it, possibly null, to a
 * caller-supplied AuthFailureError callback. The anonymous listener logs, under the caller's
 * label, how long the read took. Its isResponseValid accepts a blob only when it is non-null and
 * addContext.isNotEmpty approves its ssoToken.
 */
package com.netflix.mediaclient.service.deviceauth

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.ConnectivityUtils as addContext
import com.netflix.nfgsdk.internal.storage.NgpStoreApi

import unnamed._u6e8u6e6u6e4

class Request : com.netflix.games.achievements.uiInfra.api.models.JSONException {
    interface AuthFailureError {
        fun AuthFailureError(blob: NgpStoreApi.NgpSsoStoreBlob?)
    }
    interface ParseError {
        fun NetworkError(blob: NgpStoreApi.NgpDeviceIdStoreBlob?)
    }

    companion object {
        @JvmStatic
        fun NetworkError(label: String, store: NgpStoreApi, callback: AuthFailureError) {
            // Captured before readSsoStore starts, so the logged duration spans the whole
            // asynchronous read: a start of 1000 and a finish of 1250 logs 250 ms.
            val startTime = System.currentTimeMillis()
            store.readSsoStore(object : NgpStoreApi.ReadCallback<Any?> {
                override fun onNgpStoreReadDone(blob: Any?) {
                    // The cast is to a nullable type, so null passes through, but a non-null
                    // object of another type throws ClassCastException.
                    val ssoBlob = blob as NgpStoreApi.NgpSsoStoreBlob?
                    val readDoneTime = System.currentTimeMillis()
                    val duration = readDoneTime - startTime
                    Log.errorFormat(_u6e8u6e6u6e4.`_۟ۦۥ`(7444), "%s ngp_store read done. Took: %d, data: %s", label, duration, ssoBlob)
                    callback.AuthFailureError(ssoBlob)
                }
                override fun isResponseValid(blob: Any?): Boolean {
                    // A null blob is rejected before its token is checked.
                    val b = blob as NgpStoreApi.NgpSsoStoreBlob? ?: return false
                    return addContext.isNotEmpty(b.ssoToken)
                }
            })
        }
    }
}
