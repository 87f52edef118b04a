package com.netflix.games.performance.telemetry

/**
 * The telemetry calls beyond [TelemetryApi].
 */
interface TelemetryExtendedApi {
    fun shouldEnablePlayerAttribution(): Boolean

    fun sendCLEvent(clTypeName: String, eventDataJson: String)
}
