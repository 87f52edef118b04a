package com.netflix.games.performance.crashreporting

/**
 * The crash reporting calls beyond [CrashReportingApi].
 */
interface CrashReportingExtendedApi {
    val symbolicationId: String?

    val crashReporterConfig: CrashReporterConfig

    fun registerConfigChangeListener(listener: ConfigChangeListener)
}
