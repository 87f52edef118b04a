package com.netflix.games.performance.crashreporting

/**
 * The internal implementation of the CrashReportingApi interface
 */
internal class CrashReportingClientImpl
constructor(private val crashReportingService: CrashReportingService) : CrashReportingApi, CrashReportingExtendedApi {


    companion object {
        /**
         * Decoded strings, set by [initStrings].
         */
        lateinit var listenerMessage: String
        lateinit var keyMessage: String
        lateinit var breadcrumbMessage: String
        lateinit var throwableMessage: String
        lateinit var valueMessage: String
        lateinit var serviceMessage: String

        /**
         * Sets the decoded strings. Passing true runs it twice.
         */
        @JvmStatic
        fun initStrings(initialized : Boolean) {
            if(initialized) {
                initStrings(false)
            }
            listenerMessage = CrashReporterConfig.decrypt("")
            keyMessage = CrashReporterConfig.decrypt("")
            valueMessage = CrashReporterConfig.decrypt("")
            breadcrumbMessage = CrashReporterConfig.decrypt("")
            throwableMessage = CrashReporterConfig.decrypt("")
            serviceMessage = CrashReporterConfig.decrypt("")
        }
        init {
            initStrings(false)
        }
    }
    override val symbolicationId: String?
        get() = crashReportingService.symbolicationId

    override val crashReporterConfig: CrashReporterConfig
        get() = crashReportingService.crashReporterConfig

    /**
     * Add an attribute to the crash reporter
     */
    override fun addAttribute(key: String, value: String) {
        crashReportingService.addAttribute(key, value)
    }

    /**
     * Register a crash reporter config listener.
     */
    override fun registerConfigChangeListener(listener: ConfigChangeListener) {
        crashReportingService.registerConfigChangeListener(listener)
    }

    /**
     * Leaves a breadcrumb in the crash logs.
     */
    override fun leaveBreadcrumb(message:String) {
        crashReportingService.leaveBreadcrumb(message)
    }

    /**
     * Logs a handled exception with the crash reporter.
     */
    override fun logHandledException(throwable: Throwable) {
        crashReportingService.logHandledException(throwable)
    }
    
    /**
     * Force a crash with the crash reporter.
     */
    override fun forceCrash() {
        crashReportingService.forceCrash()
    }
}
