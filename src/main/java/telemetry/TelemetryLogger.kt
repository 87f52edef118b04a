package telemetry

import app.auth.GamePlayerSession
import app.context.LogSink
import app.tracking2.EventLogger
import com.netflix.games.performance.telemetry.InGameEvent
import com.netflix.games.performance.telemetry.InGameLoggingService
import com.netflix.nfgsdk.internal.GameAppContext

/**
 * Implements [InGameLoggingService]: builds a [TelemetryEvent] from each
 * reported event and logs it through the CL logger.
 */
class TelemetryLogger(
    logger: LogSink,
    eventLogger: EventLogger,
    sessionProvider: GamePlayerSession,
    appContext: GameAppContext
) : InGameLoggingService {
    @JvmField
    val logger: LogSink = logger

    @JvmField
    val eventLogger: EventLogger = eventLogger

    @JvmField
    val sessionProvider: GamePlayerSession = sessionProvider

    @JvmField
    val appContext: GameAppContext = appContext

    /**
     * Copies a sequence number from one event type into the app context
     * and clears it on another event type.
     */
    fun handleSessionMetadata(telemetryEvent: TelemetryEvent) {
        val clTypeName = telemetryEvent.clTypeName
        if (clTypeName == PlayerAttributionStore.decrypt("")) {
            val count = telemetryEvent.eventData.optInt(PlayerAttributionStore.decrypt(""), -1)
            if (count != -1) {
                logger.info(PlayerAttributionStore.decrypt(""), "${PlayerAttributionStore.decrypt("")}$count")
                appContext.sequenceNumber = count
            }
        } else if (clTypeName == PlayerAttributionStore.decrypt("")) {
            logger.info(PlayerAttributionStore.decrypt(""), PlayerAttributionStore.decrypt(""))
            appContext.sequenceNumber = null
        }
    }

    /**
     * Converts a [InGameEvent] to a [TelemetryEvent] and logs it.
     * Events that cannot be built are dropped with an error log.
     */
    override fun logInGameEvent(event: InGameEvent) {
        val prefix = PlayerAttributionStore.decrypt("")
        try {
            val telemetryEvent = TelemetryEvent.buildFromEvent(event, sessionProvider.getSessionId())
                .also { handleSessionMetadata(it) }
            com.netflix.cl.Logger.INSTANCE.logEvent(telemetryEvent)
            logger.info(
                PlayerAttributionStore.decrypt(""),
                "$prefix${event.name}${PlayerAttributionStore.decrypt("")}$event"
            )
        } catch (e: IllegalArgumentException) {
            logger.error(PlayerAttributionStore.decrypt(""), e.message ?: "")
        }
    }

    /**
     * Converts a raw CL event to a [TelemetryEvent] and logs it.
     */
    override fun sendCLEvent(clTypeName: String, eventDataJson: String) {
        val prefix = PlayerAttributionStore.decrypt("")
        try {
            val telemetryEvent = TelemetryEvent
                .buildFromJson(clTypeName, eventDataJson, sessionProvider.getSessionId())
            com.netflix.cl.Logger.INSTANCE.logEvent(telemetryEvent)
            handleSessionMetadata(telemetryEvent)
            logger.info(
                PlayerAttributionStore.decrypt(""),
                "$prefix$clTypeName${PlayerAttributionStore.decrypt("")}$eventDataJson"
            )
        } catch (e: IllegalArgumentException) {
            logger.error(PlayerAttributionStore.decrypt(""), e.message!!)
        }
    }

    private companion object
}
