package com.netflix.games.performance.telemetry

/**
 * Logs the game's in-game events.
 */
public interface TelemetryApi {
    public fun logEvent(inGameEvent: InGameEvent)
}
