package com.netflix.android.api.common

/**
 * Details for crash reporting.
 */
data class CrashReporterConfig(
    @JvmField val projectId: String,
    @JvmField val crashGuid: String?
) {
    /**
     * List of A/B test infos.
     */
    @JvmField
    var abList: List<AbInfo> = emptyList()

    /**
     * Represents an A/B test test- and cell- id.
     */
    data class AbInfo(@JvmField val testId: String, @JvmField val cellId: String)
}
