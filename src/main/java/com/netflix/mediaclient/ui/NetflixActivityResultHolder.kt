/*
 * Turns a callback-style activity result into a suspending call. waitForNetflixActivityResult
 * stores a one-shot callback under a session key and then runs the caller's setup. notifyResult
 * later removes that callback and runs it, which resumes the waiting coroutine. Both calls must
 * use the same key.
 */
package com.netflix.mediaclient.ui

import android.os.SystemClock
import com.netflix.mediaclient.Log
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Holds callbacks waiting for NetflixActivity results, keyed by session key.
 */
object NetflixActivityResultHolder {

    private val netflixActivityResultCallbacks = mutableMapOf<String, (NetflixActivityResult) -> Unit>()

    fun notifyResult(netflixActivitySessionKey: String, result: NetflixActivityResult) {
        // remove fetches and drops the callback in one step, so a repeated or unknown key does
        // nothing.
        netflixActivityResultCallbacks.remove(netflixActivitySessionKey)?.also { it(result) }
    }

    suspend fun waitForNetflixActivityResult(
        sessionKey: String,
        activitySetup: (String) -> Unit
    ): NetflixActivityResult =
        suspendCancellableCoroutine { continuation ->
            val startTime = SingleLiveEvent.decodeString("")
            val mid = SingleLiveEvent.decodeString("")
            val end = SingleLiveEvent.decodeString("")

            val message = SingleLiveEvent.decodeString("") + sessionKey
            Log.d(SingleLiveEvent.decodeString(""), message)

            val tick = SystemClock.elapsedRealtime()
            // Registering before activitySetup means a result reported during setup still finds
            // its callback. Waiting again on the same key replaces the earlier entry.
            netflixActivityResultCallbacks[sessionKey] = { result ->
                val took = SystemClock.elapsedRealtime() - tick
                val msg = "$startTime${sessionKey}$mid$took${end}"
                Log.d(SingleLiveEvent.decodeString(""), msg)
                continuation.resume(result)
            }

            activitySetup(sessionKey)
        }
}
