package com.netflix.games.performance.telemetry

import android.content.Context
import app.auth.GamePlayerSession
import app.context.LogSink
import app.eventlog.LoggerSettings
import app.tracking2.EventLogger
import com.google.gson.Gson
import com.netflix.cl.EventSender
import com.netflix.cl.Logger
import com.netflix.cl.model.envelope.LoggingEnvelope
import com.netflix.mediaclient.ui.api.SdkUiApi
import com.netflix.nfgsdk.internal.GameAppContext
import com.netflix.nfgsdk.internal.PlatformClientContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import telemetry.TelemetryEvent
import telemetry.TelemetryLogger

@RunWith(RobolectricTestRunner::class)
class TelemetryClientImplTest {
    private val host = object : PlatformClientContext {
        override fun AuthFailureError(): String = "platform"
        override fun JSONException(): Context = RuntimeEnvironment.getApplication()
        override fun NetworkError(): Long = 0L
        override fun NoConnectionError(): Gson = Gson()
        override fun ParseError(): String = RuntimeEnvironment.getApplication().packageName
        override fun values(): SdkUiApi? = null
    }

    private val sent = ArrayList<LoggingEnvelope>()

    private lateinit var client: TelemetryClientImpl

    @Before
    fun setUp() {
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
        // GameAppContext.getInstance stops at the hidden class table; the logger only keeps the
        // session sequence number on it, so an instance is made without its constructor
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        val appContext = unsafe.javaClass.getMethod("allocateInstance", Class::class.java)
            .invoke(unsafe, GameAppContext::class.java) as GameAppContext
        val store = object : TelemetryStore {
            override fun shouldEnablePlayerAttribution() = false
        }
        client = TelemetryClientImpl(TelemetryLogger(LogSink(), EventLogger(), GamePlayerSession(host, emptyList()), appContext), store)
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
