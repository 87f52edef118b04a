package com.netflix.games.performance.crashreporting

import app.config.BreadcrumbsFactory
import app.config.CrashReportingServiceAdapter
import app.eventlog.LoggerSettings
import app.tracking2.EventLogger
import com.netflix.cl.EventSender
import com.netflix.cl.Logger
import com.netflix.cl.model.envelope.LoggingEnvelope
import com.netflix.cl.model.event.discrete.ExceptionOccurred
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CrashReportingClientImplTest {

    @Test
    fun handledExceptionReachesLoggerAndSender() {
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
        val client = CrashReportingClientImpl(
            CrashReportingServiceAdapter(RuntimeEnvironment.getApplication(), BreadcrumbsFactory.create(), EventLogger())
        )

        client.logHandledException(IllegalStateException("level 3 failed"))
        Logger.flush()

        val reports = sent.flatMap { it.events }.filterIsInstance<ExceptionOccurred>()
        assertEquals(1, reports.size)
        assertTrue(reports[0].toJSONObject().getString("error").contains("level 3 failed"))
    }
}
