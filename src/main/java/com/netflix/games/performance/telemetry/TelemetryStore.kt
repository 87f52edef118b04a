package com.netflix.games.performance.telemetry

/**
 * Tells whether telemetry may name the player.
 */
interface TelemetryStore {
    fun shouldEnablePlayerAttribution(): Boolean
}
