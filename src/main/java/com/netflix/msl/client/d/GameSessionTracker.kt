/*
 * Tracks play time for a game session and reports start, heartbeat and stop events to eventPath
 * through Logger.logPriorityEvent. start records a start time. It adopts the session object's id
 * and zeroes accumulated unless addContext.areEqual accepts that id against the stored one.
 * stop folds the time since start into accumulated and clears startTime. Every reported duration
 * is accumulated plus the time since start, or just accumulated when startTime is 0. So heartbeat
 * or stop without a preceding start reports only the stored total.
 */
package com.netflix.msl.client.d

import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.GameHeartbeat
import com.netflix.cl.model.event.discrete.game.GameplayStart
import com.netflix.cl.model.event.discrete.game.GameplayStop
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.ConnectivityUtils as addContext
import unnamed._u6e8u6e6u6e4

class GameSessionTracker() {
    private val eventPath = "games/lifecycleevents"
    private val tag = _u6e8u6e6u6e4.`_۟ۦۥ`(8706)
    private val session = com.netflix.msl.client.error.ParseError()
    private var sessionId: String? = null
    private var startTime: Long = 0
    /**
     * Play time gathered in earlier start/stop spans under the same session id.
     */
    private var accumulated: Long = 0

    companion object {
        @JvmStatic
        fun create(client: com.netflix.msl.client.AuthFailureError): AuthFailureError {
            client.EventSender()
            client.EventSender()
            return JSONException(client)
        }
    }

    fun start() {
        session.NetworkError()
        startTime = com.netflix.mediaclient.service.user.JSONException.AuthFailureError()

        // a new session id resets the accumulated play time
        if (!addContext.areEqual(session.AuthFailureError(), sessionId)) {
            accumulated = 0
            sessionId = session.AuthFailureError()
        }
        Logger.logPriorityEvent(GameplayStart(sessionId), eventPath)
        // Measured immediately after startTime is set, so this logged duration is essentially
        // accumulated alone.
        val dur = if (startTime > 0) com.netflix.mediaclient.service.user.JSONException.AuthFailureError() - startTime else 0L
        Log.debug(tag, "start - sessionId: ${sessionId}, duration: ${accumulated + dur}")
    }

    fun currentSessionId() : String? {
        return session.AuthFailureError()
    }

    fun heartbeat() {
        val duration = if (startTime > 0) com.netflix.mediaclient.service.user.JSONException.AuthFailureError() - startTime else 0L
        Logger.logPriorityEvent(GameHeartbeat(accumulated + duration, sessionId), eventPath)
        Log.debug(tag, "heartbeat - sessionId: $sessionId, duration: " + (accumulated + duration))
    }

    fun stop() {
        val duration = if (startTime > 0) com.netflix.mediaclient.service.user.JSONException.AuthFailureError() - startTime else 0L
        Log.debug(tag, "stop -  sessionId: $sessionId, duration: " + (accumulated + duration))
        session.ParseError()
        // The elapsed time is read from the clock again here, so the event's duration can be
        // slightly later than the one just logged.
        Logger.logPriorityEvent(GameplayStop(accumulated + (if (startTime > 0) com.netflix.mediaclient.service.user.JSONException.AuthFailureError() - startTime else 0L), sessionId), eventPath)
        // Example: accumulated 5000, startTime 10000, clock 13000 gives 8000, and a later start
        // with the same id continues from 8000.
        accumulated += if (startTime > 0) com.netflix.mediaclient.service.user.JSONException.AuthFailureError() - startTime else 0L
        // Zeroing startTime makes later heartbeats report only accumulated and keeps a repeated
        // stop from adding the same span twice.
        startTime = 0
    }
}
