package com.netflix.games.performance.telemetry

import app.auth.GamePlayerSession
import app.context.LogSink
import app.eventlog.LoggerSettings
import app.tracking2.EventLogger
import com.netflix.cl.EventSender
import com.netflix.cl.Logger
import com.netflix.cl.model.envelope.LoggingEnvelope
import com.netflix.nfgsdk.internal.GameAppContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import telemetry.TelemetryEvent
import telemetry.TelemetryLogger

@RunWith(RobolectricTestRunner::class)
class TelemetryClientImplTest {

    @Test
    fun inGameEventReachesLoggerAndSender() {
        val sent = ArrayList<LoggingEnvelope>()
        Logger.start(LoggerSettings())
        Logger.setEventSender(object : EventSender {
            override fun send(envelope: LoggingEnvelope) {
                sent.add(envelope)
            }

            override fun sendWithExtra(envelope: LoggingEnvelope, destination: String) {
                sent.add(envelope)
            }
        })
        Logger.flush()
        sent.clear()
        val appContext = GameAppContext.getInstance(RuntimeEnvironment.getApplication())
        val session = GamePlayerSession(appContext, emptyList())
        val store = object : TelemetryStore {
            override fun shouldEnablePlayerAttribution() = false
        }
        val client = TelemetryClientImpl(TelemetryLogger(LogSink(), EventLogger(), session, appContext), store)

        client.logEvent(ProgressCheckpointComplete(3.0, "castle", "level"))
        Logger.flush()

        val events = sent.flatMap { it.events }
        assertEquals(1, events.size)
        assertTrue(events[0] is TelemetryEvent)
        assertEquals("castle", events[0].toJSONObject().getString("checkpointName"))
    }

    @Test
    fun oversizeEventIsDroppedBeforeTheLogger() {
        val sent = ArrayList<LoggingEnvelope>()
        Logger.start(LoggerSettings())
        Logger.setEventSender(object : EventSender {
            override fun send(envelope: LoggingEnvelope) {
                sent.add(envelope)
            }

            override fun sendWithExtra(envelope: LoggingEnvelope, destination: String) {
                sent.add(envelope)
            }
        })
        Logger.flush()
        sent.clear()
        val appContext = GameAppContext.getInstance(RuntimeEnvironment.getApplication())
        val logger = TelemetryLogger(LogSink(), EventLogger(), GamePlayerSession(appContext, emptyList()), appContext)

        logger.sendCLEvent("bigEvent", "{\"data\":\"" + "x".repeat(8000) + "\"}")
        Logger.flush()

        assertTrue(sent.isEmpty())
    }
}
