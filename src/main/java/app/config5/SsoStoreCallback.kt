/*
 * Callback for reading the NGP SSO store: it accepts a response only when the blob holds a
 * non-empty token, and when the read finishes it logs the elapsed time and hands the blob to a
 * FindBlock. The two log strings live in the companion and are shared by all instances.
 */
package app.config5

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.ConnectivityUtils
import com.netflix.nfgsdk.internal.storage.NgpStoreApi

class SsoStoreCallback(
    private val startTimeMs: Long,
    private val TAG: String,
    private val retryCallback: FindBlock
) : NgpStoreApi.ReadCallback<NgpStoreApi.NgpSsoStoreBlob?> {
    /**
     * Set once when the class loads, through the init block below.
     */
    companion object {
        private lateinit var logTag: String
        private lateinit var logRetry: String

        init {
            initStrings(clean = false)
        }

        /**
         * With clean true, the false path runs first and the two fields are then assigned again,
         * so both paths end with the same values.
         */
        fun initStrings(clean: Boolean) {
            if (clean) {
                initStrings(clean = false)
            }

            logRetry = StringCodec.decode("")
            logTag = StringCodec.decode("")
        }
    }

    /**
     * A null blob passes a null token to isEmpty.
     */
    fun isTokenPresent(credentials: NgpStoreApi.NgpSsoStoreBlob?) = !ConnectivityUtils.isEmpty(credentials?.ssoToken)

    /**
     * Elapsed time is the current time minus startTimeMs; for example, a start of 1000 and a
     * finish at 1250 logs 250 ms. The blob, even null, goes to FindBlock unchanged.
     */
    fun onSsoStoreRead(credentials: NgpStoreApi.NgpSsoStoreBlob?) {
        Log.infoFormat(
            logTag,
            logRetry,
            TAG,
            System.currentTimeMillis() - startTimeMs,
            credentials,
        )
        retryCallback.onResult(credentials)
    }

    /**
     * Only the token is checked; the writer and creation time do not affect validity.
     */
    override fun isResponseValid(value: NgpStoreApi.NgpSsoStoreBlob?): Boolean {
        return isTokenPresent(value)
    }

    override fun onNgpStoreReadDone(credentials: NgpStoreApi.NgpSsoStoreBlob?) {
        onSsoStoreRead(credentials)
    }
}
