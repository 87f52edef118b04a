package com.netflix.games.performance.telemetry

/**
 * The implementation of [TelemetryApi] and [TelemetryExtendedApi].
 */
internal class TelemetryClientImpl
constructor(private val inGameLoggingService: InGameLoggingService, private val telemetryStore: TelemetryStore) : TelemetryApi, TelemetryExtendedApi {

    companion object {
        /**
         * Sets the decoded strings. Passing true runs it twice.
         */
        @JvmStatic
        fun initStrings(initialized : Boolean) {
            if(initialized) {
                initStrings(false)
            }
            telemetryStoreMessage = NewGameStart.decrypt("")
            inGameLoggingServiceMessage = NewGameStart.decrypt("")
            eventMessage = NewGameStart.decrypt("")
            eventDataJsonMessage = NewGameStart.decrypt("")
            clTypeNameMessage = NewGameStart.decrypt("")
        }
        init {
            NewGameStart.state = 3601
            initStrings(false)
        }

        /**
         * Decoded strings, set by [initStrings].
         */
        lateinit var telemetryStoreMessage: String
        lateinit var inGameLoggingServiceMessage: String
        lateinit var eventMessage: String
        lateinit var eventDataJsonMessage: String
        lateinit var clTypeNameMessage: String
    }

    /**
     * Check if player attribution has been enabled.
     */
    override fun shouldEnablePlayerAttribution(): Boolean {
        return telemetryStore.shouldEnablePlayerAttribution()
    }

    /**
     * Log an in-game event.
     */
    override fun logEvent(inGameEvent:InGameEvent) {
        inGameLoggingService.logInGameEvent(inGameEvent)
    }

    /**
     * Send a CL event.
     */
    override fun sendCLEvent(clTypeName: String, eventDataJson: String) {
        inGameLoggingService.sendCLEvent(clTypeName, eventDataJson)
    }

}
