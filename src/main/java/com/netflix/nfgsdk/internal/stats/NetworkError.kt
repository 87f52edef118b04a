/*
 * A Handler on the given looper that catches any Exception thrown while a message or its callback
 * runs. It reports the exception to the listener as ERROR_UNKNOWN instead of letting it reach the
 * looper thread.
 */
package com.netflix.nfgsdk.internal.stats

import android.os.Handler
import android.os.Looper
import android.os.Message

import com.netflix.android.api.stats.StatsStatus

class NetworkError(
    looper: Looper,
    private val errorListener: ErrorListener
) : Handler(looper) {

    override fun dispatchMessage(msg: Message) {
        try {
        super.dispatchMessage(msg)
        } catch (e: Exception) {
            errorListener.onError(StatsStatus.ERROR_UNKNOWN, e)
        }
    }

    /**
     * A fun interface, so callers can pass a lambda.
     */
    fun interface ErrorListener {
        fun onError(status: StatsStatus, e: Exception)
    }
}
