/*
 * Maps crypto and key failures to Status values, reports crypto errors as drm ErrorOccurred
 * events, and throttles certain status codes with a 15-minute window. For a status code, the
 * throttle first filters through isTrackedStatus and then calls occurredRecently. That call reads
 * the previous timestamp and overwrites it with the current one, so each call both checks and
 * restarts the window. NoConnectionError(context) passes the same key to
 * AppPreferences.remove.
 */
package com.netflix.mediaclient.service.deviceauth.d

import android.content.Context
import android.os.SystemClock

import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.util.AppPreferences
import com.netflix.msl.client.error.KeyRequestFailedException
import com.netflix.msl.client.error.ProvideKeyResponseFailedException
import com.netflix.msl.client.error.RestoreKeyFailedException

import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmStatic

import unnamed._u6e8u6e6u6e4

class NetworkError(private val appContext: Context) : ParseError {
    companion object {
        /**
         * Fifteen minutes is 900,000 ms.
         */
        private val timeoutMillis = TimeUnit.MINUTES.toMillis(15)

        @JvmStatic
        fun AuthFailureError(): Long {
            return timeoutMillis
        }

        @JvmStatic
        fun NetworkError(context: Context) {
            // Delegates directly to NoConnectionError(context).
            NoConnectionError(context)
        }

        private fun isTrackedStatus(statusCode: StatusCode): Boolean {
            return when (statusCode) {
                // Only these three codes are subject to the window, and all others return false at
                // once.
                StatusCode.getPlatform, StatusCode.getLoggingSource, StatusCode.getLocalLogger -> true
                else -> false
            }
        }

        // Stores the current time and reports whether the previously stored time lies within the timeout.
        private fun occurredRecently(context: Context?): Boolean {
            if (context == null) return false
            // elapsedRealtime is monotonic since boot, so wall-clock changes do not shift the
            // window.
            val currentTimeMs = SystemClock.elapsedRealtime()
            val key = _u6e8u6e6u6e4.`_۟ۦۥ`(7464)
            val prevTimeMs = AppPreferences.getLong(context, key, 0L)
            AppPreferences.putLong(context, key, currentTimeMs)
            // A stored 0 means no earlier time, giving false. With prev 1,000,000 and current
            // 1,500,000, the check 1,500,000 < 1,900,000 gives true, while a current of 2,000,000
            // gives false. A stored time above the current one was taken before a reboot, giving
            // false.
            return prevTimeMs != 0L && prevTimeMs <= currentTimeMs && currentTimeMs < prevTimeMs + this.NetworkError()
        }

        fun NetworkError(): Long {
            return AuthFailureError()
        }

        @JvmStatic
        fun NoConnectionError(context: Context) {
            AppPreferences.remove(context, _u6e8u6e6u6e4.`_۟ۦۥ`(7464))
        }

        /**
         * The timestamp is rewritten only for tracked codes, because untracked codes return before
         * occurredRecently runs.
         */
        fun AuthFailureError(context: Context?, statusCode: StatusCode): Boolean {
            if (!isTrackedStatus(statusCode)) return false
            return occurredRecently(context)
        }
    }

    /**
     * Each of the three MSL key exceptions gets its own Status constant, and every other throwable
     * falls through to the else branch.
     */
    override fun ParseError(error: Throwable): Status {
        return when (error) {
            is KeyRequestFailedException -> com.netflix.mediaclient.android.app.StatusTable.eventAdded
            is ProvideKeyResponseFailedException -> com.netflix.mediaclient.android.app.StatusTable.reinitForVppa
            is RestoreKeyFailedException -> com.netflix.mediaclient.android.app.StatusTable.Logger
            else -> {
                val cause = error.cause
                // ParseError is chosen only for a RuntimeException whose cause is
                // UnknownHostException while values.ParseError(appContext) is false. Everything
                // else becomes ServerError.
                if (error is RuntimeException && cause is UnknownHostException && !com.netflix.mediaclient.util.values.ParseError(appContext)) {
                    com.netflix.mediaclient.android.app.StatusTable.ParseError
                } else {
                    com.netflix.mediaclient.android.app.StatusTable.ServerError
                }
            }
        }
    }

    override fun NoConnectionError(errorSource: com.netflix.mediaclient.service.error.d.AuthFailureError, statusCode: StatusCode, throwable: Throwable?) {
        val usage = StringBuilder().append("errorSource=").append(errorSource.name).toString()
        // Produces, for example, "<statusCode> errorSource=NAME", which is used both in the event
        // details and in the log line.
        val logString = StringBuilder().append(statusCode).append(' ').append(usage).toString()
        val payload = ErrorOccurred(ErrorType.drm, ErrorDetails(statusCode.value.toString(), logString, null, Log.stackTraceToString(throwable), null), NetflixPlatformProvider.gamePlaySessionId)
        Logger.INSTANCE.logEvent(payload)
        // A non-null throwable is logged with its stack and passed on through the chained call
        // before returning. Without one, only the plain log line is written.
        if (throwable != null) {
            Log.debugFormat("nf_cryptoErrorManager", logString, throwable)
            com.netflix.mediaclient.service.b.NoConnectionError.JSONException.ParseError().NoConnectionError(throwable)
            return
        }
        Log.error("nf_cryptoErrorManager", logString)
    }
}
