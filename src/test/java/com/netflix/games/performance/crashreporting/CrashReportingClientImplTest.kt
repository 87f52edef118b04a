package com.netflix.games.performance.crashreporting

import app.config.BacktraceReporter
import app.config.BreadcrumbsFactory
import app.config.CrashReportingServiceAdapter
import app.lifecycle.ActivityTracker
import app.tracking2.EventLogger
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.ExceptionOccurred
import com.netflix.nfgsdk.internal.TestHost
import com.netflix.nfgsdk.internal.recordSentEnvelopes
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CrashReportingClientImplTest {
    @Test
    fun handledExceptionReachesCrashReporterLoggerAndSender() {
        val sent = recordSentEnvelopes()
        // the upload goes to a receiver on this machine; it answers 200 once the database has been looked at
        val received = LinkedBlockingQueue<String>()
        val answer = CountDownLatch(1)
        val receiver = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        receiver.createContext("/") { exchange ->
            received.add(exchange.requestMethod + " " + exchange.requestBody.readBytes().decodeToString())
            answer.await(10, TimeUnit.SECONDS)
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        receiver.start()
        // the library takes its universe from a URL naming backtrace.io, its token from the 64 characters after token=
        System.setProperty(BacktraceReporter.ENDPOINT_SETTING,
            "http://127.0.0.1:${receiver.address.port}/backtrace.io/post?format=json&token=" + "0".repeat(64))
        // as the start's GameSdkInitializer does; the upload endpoints come from nfg.crash.endpoint / nfg.crash.metrics
        val application = RuntimeEnvironment.getApplication()
        val reporter = BreadcrumbsFactory.create() as BacktraceReporter
        reporter.initialize(application, ActivityTracker(TestHost), "title")
        val client = CrashReportingClientImpl(
            CrashReportingServiceAdapter(application, BreadcrumbsFactory.create(), EventLogger())
        )

        val thrown = Throwable("level 3 failed")
        thrown.stackTrace = arrayOf(StackTraceElement("", "drawLevel3", "", 42))
        client.logHandledException(thrown)
        Logger.flush()

        val reports = sent.flatMap { it.events }.filterIsInstance<ExceptionOccurred>()
        assertEquals(1, reports.size)
        assertTrue(reports[0].toJSONObject().getString("error").contains("level 3 failed"))
        // the reporter keeps the report in its database until the upload to the endpoint succeeds
        val records = reporter.database.get().map { it.getBacktraceData(application).report.exception.message }
        assertTrue(records.any { it?.contains("level 3 failed") == true })
        answer.countDown()
        val upload = received.poll(10, TimeUnit.SECONDS)
        receiver.stop(0)
        assertTrue(upload != null && upload.startsWith("POST "))
        assertTrue(upload.contains("level 3 failed") && upload.contains("drawLevel3"))
    }
}
