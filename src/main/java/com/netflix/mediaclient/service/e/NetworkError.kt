/*
 * Holds a removeExclusiveContext.AuthFailureError config in memory and loads it lazily from a
 * stored JSON string. It falls back to a default when nothing is stored or the stored text cannot
 * be parsed. NoConnectionError(cfg) serializes a config to JSON and stores it under
 * "ngpSdkConfig". The in-memory field is set only by the getter, never by this store method.
 * Serialization and parse failures are both logged and emitted as config ErrorOccurred events
 * through the companion's JSONException.
 */
package com.netflix.mediaclient.service.e

import android.content.Context

import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.util.ServerError
import com.netflix.mediaclient.util.AppPreferences
import com.netflix.nfgsdk.internal.graphql.data.removeExclusiveContext

import unnamed._u6e8u6e6u6e4

class NetworkError(private val context: Context) {
    companion object ParseError {
        fun JSONException(message: String, exception: Exception) {
            Log.debugFormat(_u6e8u6e6u6e4.`_۟ۦۥ`(7498), message, *arrayOf<Any?>(exception))
            // Every report both writes a log line and emits an ErrorOccurred of ErrorType.config,
            // tagged with the game play session id.
            val payload = ErrorOccurred(ErrorType.config, ErrorDetails(message, StatusCode.values.name, false, Log.stackTraceToString(exception), null), NetflixPlatformProvider.gamePlaySessionId)
            Logger.INSTANCE.logEvent(payload)
        }
    }
    private var config: removeExclusiveContext.AuthFailureError? = null

    fun NoConnectionError(cfg: removeExclusiveContext.AuthFailureError?) {
        // A null config is ignored without storing or reporting anything.
        cfg ?: return
        try {
            val configString = ServerError.NetworkError().toJson(cfg)
            Log.debug("nf_config_runtime", "storeConfigsToPref configString " + configString)
            AppPreferences.putString(context, "ngpSdkConfig", configString)
        } catch (error: Exception) {
            // On a serialization failure nothing is stored, and the report message has cfg
            // appended.
            ParseError.JSONException(_u6e8u6e6u6e4.`_۟ۦۥ`(7502) + cfg, error)
        }
    }
    fun NoConnectionError(): removeExclusiveContext.AuthFailureError {
        // The first call loads and caches the value, and later calls return the cached object
        // without rereading storage.
        return config ?: loadConfig().apply { config = this }
    }
    private fun loadConfig(): removeExclusiveContext.AuthFailureError {
        val configString = AppPreferences.getString(context, _u6e8u6e6u6e4.`_۟ۦۥ`(7496), null)
        // Null or empty stored text yields the default without emitting an error event.
        if (configString.isNullOrEmpty()) return defaultConfig()
        Log.debug(_u6e8u6e6u6e4.`_۟ۦۥ`(7498), _u6e8u6e6u6e4.`_۟ۦۥ`(7497) + configString)
        return try {
            ServerError.NetworkError().fromJson(configString, removeExclusiveContext.AuthFailureError::class.java)
        } catch (error: Exception) {
            // The failing text is appended to the report, and the default returned here is then
            // cached by the getter.
            ParseError.JSONException(_u6e8u6e6u6e4.`_۟ۦۥ`(7499) + configString, error)
            defaultConfig()
        }
    }
    private fun defaultConfig(): removeExclusiveContext.AuthFailureError {
        Log.debug(_u6e8u6e6u6e4.`_۟ۦۥ`(7498), _u6e8u6e6u6e4.`_۟ۦۥ`(7500))
        // The default has all three flags false, an empty list and a null second argument.
        return removeExclusiveContext.AuthFailureError(removeExclusiveContext.NetworkError(false, false, false, emptyList()), null)
    }
}
