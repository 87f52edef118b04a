/*
 * Reads boolean flags and a string collection from a lazily built config holder, and refreshes
 * that holder in the background. TimeoutError starts an IO coroutine that gathers device details
 * through createDeviceInfo and passes them, with ParseError(), to a config fetch. The result is
 * stored in the holder before NoConnectionError is called on it. Every getter walks the same
 * holder and returns false or an empty list when the chain yields null.
 */
package com.netflix.mediaclient.service.e

import android.os.Build

import com.apollographql.apollo3.api.Optional
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.util.reinitForVppa
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.data.b.isDisabled

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import unnamed._u6e8u6e6u6e4

class NoConnectionError(
    clientContext: PlatformClientContext,
    dependencies: List<String>
) : com.netflix.mediaclient.service.JSONException(clientContext, dependencies), JSONException {
    /**
     * The holder is built on first access by any getter or companion helper, and Kotlin's lazy
     * runs clientContext.context at most once per instance.
     */
    private val configRepository = lazy {
        NetworkError(clientContext.context)
    }

    // Collects device details; falls back to an empty set when any lookup fails
    private fun createDeviceInfo(): isDisabled {
        // presentIfNotNull turns each null lookup into an absent field. Any exception, such as
        // from toInt or the service lookup, discards every field at once.
        return try {
            isDisabled(
                Optional.presentIfNotNull(reinitForVppa.values(NoConnectionError().context).toInt()),
                Optional.presentIfNotNull(Build.MANUFACTURER.trim { it <= ' ' }),
                Optional.presentIfNotNull(Build.MODEL.trim { it <= ' ' }),
                Optional.presentIfNotNull(Build.VERSION.SDK_INT),
                Optional.presentIfNotNull(com.netflix.mediaclient.util.NetworkError.AuthFailureError("ro.board.platform", "")),
                Optional.presentIfNotNull(com.netflix.mediaclient.util.NetworkError.AuthFailureError("ro.hardware", "")),
                Optional.presentIfNotNull(a_().NetworkError(DeviceAuthAgent::class.java)?.values()?.JSONException()),
                Optional.presentIfNotNull(com.netflix.mediaclient.service.deviceauth.b.NetworkError.ParseError())
            )
        } catch (e: Exception) {
            NetworkError.JSONException.JSONException(_u6e8u6e6u6e4.`_۟ۦۥ`(7503), e)
            // Returning an isDisabled with no fields still lets the config fetch go ahead.
            isDisabled()
        }
    }

    override fun AuthFailureError(): String =
        _u6e8u6e6u6e4.`_۟ۦۥ`(7504)

    override fun TimeoutError() {
        // Fetches the SDK config in the background and stores the result
        CoroutineScope(Dispatchers.IO).launch {
            // Failures are caught inside the coroutine, so a failed fetch never reaches the caller
            // of TimeoutError.
            try {
                Log.debug("nf_config_agent", "Starting to fetch SDK Config")
                val sdkConfig = com.netflix.nfgsdk.internal.d.NetworkError(
                    NoConnectionError.ParseError(this@NoConnectionError),
                    ParseError()
                ).AuthFailureError()

                // The fetched config is stored first, so the NoConnectionError call on the next
                // line acts on the new value.
                NoConnectionError.NetworkError(this@NoConnectionError).NoConnectionError(sdkConfig)
                NoConnectionError.NoConnectionError(this@NoConnectionError)
            } catch (e: Exception) {
                NetworkError.JSONException.JSONException(_u6e8u6e6u6e4.`_۟ۦۥ`(7505), e)
            }
        }
        // This runs as soon as the coroutine is launched, not after the fetch completes.
        ParseError(com.netflix.mediaclient.android.app.StatusTable.NetworkError)
    }

    override fun `Request$ResourceLocationType`(): Boolean {
        val boolean = configRepository.value.NoConnectionError()
            .AuthFailureError()?.ParseError()
        // Comparing with true maps a null result to false.
        return boolean == true
    }

    override fun Request(): Boolean {
        val boolean = configRepository.value.NoConnectionError()
            .AuthFailureError()?.NoConnectionError()
        return boolean == true
    }

    override fun valueOf(): Boolean {
        val boolean = configRepository.value.NoConnectionError()
            .AuthFailureError()?.NetworkError()
        return boolean == true
    }

    override fun values(): Collection<String> {
        // A null anywhere in the chain yields an empty list rather than null.
        val list = configRepository.value.NoConnectionError()
            .AuthFailureError()?.JSONException() ?: return emptyList()

        return list
    }

    /**
     * These static helpers reach private members for the coroutine and for Java callers.
     */
    companion object {
        @JvmStatic
        fun NetworkError(noConnectionError: NoConnectionError): NetworkError {
            return noConnectionError.configRepository.value
        }

        @JvmStatic
        fun ParseError(noConnectionError: NoConnectionError): isDisabled {
            return noConnectionError.createDeviceInfo()
        }

        @JvmStatic
        fun NoConnectionError(noConnectionError: NoConnectionError) {
            noConnectionError.configRepository.value.NoConnectionError().NetworkError()
        }
    }
}
