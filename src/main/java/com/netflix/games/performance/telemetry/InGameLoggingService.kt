package com.netflix.games.performance.telemetry

/**
 * Turns the game's events into client-log events.
 */
interface InGameLoggingService {
    fun logInGameEvent(event: InGameEvent)

    fun sendCLEvent(clTypeName: String, eventDataJson: String)
}
