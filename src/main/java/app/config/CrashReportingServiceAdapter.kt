/*
 * Exposes BacktraceReporter through the CrashReportingService interface by passing each call to
 * reporter, cast to BacktraceReporter or CrashReporterConfigHolder. A reporter of any other type
 * makes those calls throw ClassCastException. The companion fills its message and parameter
 * strings once, on first use.
 */
package app.config

import android.content.Context
import app.eventlog.CrashHandlerInstaller
import app.tracking2.AuthEventSink
import app.tracking2.EventLogger
import com.netflix.games.performance.crashreporting.ConfigChangeListener
import com.netflix.games.performance.crashreporting.CrashReporterConfig
import com.netflix.games.performance.crashreporting.CrashReportingService

class CrashReportingServiceAdapter(val context: Context, val reporter: Breadcrumbs, eventLogger: EventLogger)
    : CrashReportingService {
    val configProvider: AuthEventSink = eventLogger

    companion object {
        var breadcrumbParam: String = ""
        var contextParam: String = ""
        var crashMessage: String = ""
        var exceptionParam: String = ""
        var listenerParam: String = ""
        var reporterParam: String = ""
        var serviceParam: String = ""
        var attributeKeyParam: String = ""
        var attributeValueParam: String = ""
        init {
            initStrings(false)
        }
        /**
         * Passing true runs the same assignments once more through the false path; either way
         * every field below is assigned afterwards.
         */
        fun initStrings(z: Boolean) {
            if (z) {
                initStrings(false)
            }
            contextParam = StringDecryptor.decrypt("")
            exceptionParam = StringDecryptor.decrypt("")
            attributeKeyParam = StringDecryptor.decrypt("")
            reporterParam = StringDecryptor.decrypt("")
            listenerParam = StringDecryptor.decrypt("")
            crashMessage = StringDecryptor.decrypt("")
            serviceParam = StringDecryptor.decrypt("")
            breadcrumbParam = StringDecryptor.decrypt("")
            attributeValueParam = StringDecryptor.decrypt("")
        }
    }

    override fun addAttribute(key: String, value: String) {
        (reporter as BacktraceReporter).addAttribute(key, value)
    }

    override fun forceCrash() {
        // Always throws; nothing here catches it, so it reaches whatever uncaught-exception
        // handler is installed.
        throw RuntimeException(crashMessage)
    }

    override fun getCrashReporterConfig(): CrashReporterConfig {
        return (reporter as CrashReporterConfigHolder).config
    }

    override fun getSymbolicationId(): String {
        return (reporter as CrashReporterConfigHolder).instanceId
    }

    override fun leaveBreadcrumb(breadcrumb: String) {
        (reporter as BacktraceReporter).leaveBreadcrumb(breadcrumb)
    }

    override fun logHandledException(e: Throwable) {
        (reporter as BacktraceReporter).logHandledException(e)
        // Handled exceptions go to the Backtrace client first and then to CrashHandlerInstaller;
        // if the first call throws, the second is skipped.
        CrashHandlerInstaller.reportException(e)
    }

    /**
     * Only one listener is kept, so a later registration replaces the earlier one;
     * BacktraceReporter.setGameId notifies it.
     */
    override fun registerConfigChangeListener(listener: ConfigChangeListener) {
        (reporter as CrashReporterConfigHolder).configListener = listener
    }
}
