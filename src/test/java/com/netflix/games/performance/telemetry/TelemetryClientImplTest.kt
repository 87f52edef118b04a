package com.netflix.games.performance.telemetry

import app.auth.GamePlayerSession
import app.context.LogSink
import app.tracking2.EventLogger
import com.netflix.cl.Logger
import com.netflix.cl.model.envelope.LoggingEnvelope
import com.netflix.nfgsdk.internal.GameAppContext
import com.netflix.nfgsdk.internal.TestHost
import com.netflix.nfgsdk.internal.recordSentEnvelopes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import telemetry.TelemetryEvent
import telemetry.TelemetryLogger

@RunWith(RobolectricTestRunner::class)
class TelemetryClientImplTest {
    private lateinit var sent: List<LoggingEnvelope>

    private lateinit var client: TelemetryClientImpl

    @Before
    fun setUp() {
        sent = recordSentEnvelopes()
        // GameAppContext.getInstance stops at the hidden class table; the logger only keeps the
        // session sequence number on it, so an instance is made without its constructor
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        val appContext = unsafe.javaClass.getMethod("allocateInstance", Class::class.java)
            .invoke(unsafe, GameAppContext::class.java) as GameAppContext
        val store = object : TelemetryStore {
            override fun shouldEnablePlayerAttribution() = false
        }
        client = TelemetryClientImpl(TelemetryLogger(LogSink(), EventLogger(), GamePlayerSession(TestHost, emptyList()), appContext), store)
    }

    @Test
    fun inGameEventReachesLoggerAndSender() {
        // as NfxaTelemetryCheckpoint calls it
        client.logEvent(ProgressCheckpointComplete(3.0, "castle", "level", "story"))
        Logger.flush()

        val events = sent.flatMap { it.events }
        assertEquals(1, events.size)
        assertTrue(events[0] is TelemetryEvent)
        assertEquals("castle", events[0].toJSONObject().getString("checkpointName"))
    }

    @Test
    fun oversizeEventIsDroppedBeforeTheLogger() {
        client.sendCLEvent("bigEvent", "{\"data\":\"" + "x".repeat(8000) + "\"}")
        Logger.flush()

        assertTrue(sent.isEmpty())
    }
}
