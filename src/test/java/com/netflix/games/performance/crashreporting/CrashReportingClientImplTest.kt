package com.netflix.games.performance.crashreporting

import android.content.Context
import app.config.BacktraceReporter
import app.config.BreadcrumbsFactory
import app.config.CrashReportingServiceAdapter
import app.eventlog.LoggerSettings
import app.lifecycle.ActivityTracker
import app.tracking2.EventLogger
import com.google.gson.Gson
import com.netflix.cl.EventSender
import com.netflix.cl.Logger
import com.netflix.cl.model.envelope.LoggingEnvelope
import com.netflix.cl.model.event.discrete.ExceptionOccurred
import com.netflix.mediaclient.ui.api.SdkUiApi
import com.netflix.nfgsdk.internal.PlatformClientContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CrashReportingClientImplTest {
    private val host = object : PlatformClientContext {
        override fun AuthFailureError(): String = "platform"
        override fun JSONException(): Context = RuntimeEnvironment.getApplication()
        override fun NetworkError(): Long = 0L
        override fun NoConnectionError(): Gson = Gson()
        override fun ParseError(): String = RuntimeEnvironment.getApplication().packageName
        override fun values(): SdkUiApi? = null
    }

    @Test
    fun handledExceptionReachesCrashReporterLoggerAndSender() {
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
        // as the start's GameSdkInitializer does; the upload endpoints come from nfg.crash.endpoint / nfg.crash.metrics
        val application = RuntimeEnvironment.getApplication()
        val reporter = BreadcrumbsFactory.create() as BacktraceReporter
        reporter.initialize(application, ActivityTracker(host), "title")
        val client = CrashReportingClientImpl(
            CrashReportingServiceAdapter(application, BreadcrumbsFactory.create(), EventLogger())
        )

        client.logHandledException(Throwable("level 3 failed"))
        Logger.flush()

        val reports = sent.flatMap { it.events }.filterIsInstance<ExceptionOccurred>()
        assertEquals(1, reports.size)
        assertTrue(reports[0].toJSONObject().getString("error").contains("level 3 failed"))
        // the reporter keeps the report in its database until the upload to the endpoint succeeds
        val records = reporter.database.get().map { it.getBacktraceData(application).report.exception.message }
        assertTrue(records.any { it?.contains("level 3 failed") == true })
    }
}
