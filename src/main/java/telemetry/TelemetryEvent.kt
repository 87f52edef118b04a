package telemetry

import com.netflix.cl.model.event.discrete.game.inGame.InGameEventBase
import com.netflix.games.performance.telemetry.Custom
import com.netflix.games.performance.telemetry.InGameEvent
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.AgentInfo
import org.json.JSONException
import org.json.JSONObject

/**
 * A [InGameEventBase] subclass that carries a JSON event payload.
 *
 * [toJSONObject] adds every key of [eventData] to the base JSON object.
 */
class TelemetryEvent(
    @JvmField val eventData: JSONObject,
    @JvmField val clTypeName: String,
    gameplaySessionId: String?,
) : InGameEventBase(null, gameplaySessionId, null, null, null) {

    companion object TelemetryEventBuilder {
        init {
            initStrings(false)
        }

        lateinit var OVERSIZE_MESSAGE_PREFIX: String
        lateinit var ERROR_KEY: String
        lateinit var TAG: String
        lateinit var EVENT_PARAM_NAME: String
        lateinit var CL_TYPE_NAME_PARAM_NAME: String
        lateinit var OVERSIZE_MESSAGE_SUFFIX: String
        lateinit var PARSE_ERROR_PREFIX: String
        lateinit var EVENT_DATA_JSON_PARAM_NAME: String
        lateinit var BYTES_EXPRESSION_LABEL: String
        lateinit var FALLBACK_CONTEXT_TYPE: String

        @JvmStatic
        fun initStrings(bl: Boolean) {
            if (bl) {
                initStrings(false)
            }
            OVERSIZE_MESSAGE_PREFIX = PlayerAttributionStore.decrypt("")
            ERROR_KEY = PlayerAttributionStore.decrypt("")
            TAG = PlayerAttributionStore.decrypt("")
            EVENT_PARAM_NAME = PlayerAttributionStore.decrypt("")
            CL_TYPE_NAME_PARAM_NAME = PlayerAttributionStore.decrypt("")
            OVERSIZE_MESSAGE_SUFFIX = PlayerAttributionStore.decrypt("")
            PARSE_ERROR_PREFIX = PlayerAttributionStore.decrypt("")
            EVENT_DATA_JSON_PARAM_NAME = PlayerAttributionStore.decrypt("")
            BYTES_EXPRESSION_LABEL = PlayerAttributionStore.decrypt("")
            FALLBACK_CONTEXT_TYPE = PlayerAttributionStore.decrypt("")
        }

        /**
         * Parses [eventDataJson] into a [JSONObject].
         *
         * Returns [Pair.first] = the parsed JSONObject and [Pair.second] = whether parsing succeeded.
         * On parse failure the first element holds the error message under [ERROR_KEY] and the second element is false.
         */
        private fun parseEventData(clTypeName: String, eventDataJson: String): Pair<JSONObject, Boolean> = try {
            val parsed = JSONObject(eventDataJson)
            parsed to true
        } catch (e: JSONException) {
            val tag = clTypeName
            Log.errorFormat(
                TAG,
                "$PARSE_ERROR_PREFIX$tag",
                e,
            )
            JSONObject(mapOf(ERROR_KEY to "$PARSE_ERROR_PREFIX$tag${e.message}")) to false
        }

        /**
         * Converts an [InGameEvent] into a [TelemetryEvent].
         *
         * - **Custom events**: [InGameEvent.getName] becomes the CL type name
         *   and the custom data becomes the event payload.
         * - **Other events**: serialized to JSON, and the event name is added
         *   as a context type.
         */
        @JvmStatic
        fun buildFromEvent(event: InGameEvent, gameplaySessionId: String?): TelemetryEvent {
            return if (event is Custom) {
                buildFromJson(event.name, event.data, gameplaySessionId)
            } else {
                val jsonString = AgentInfo.gson.toJson(event)
                buildFromJson(event.name, jsonString!!, gameplaySessionId).apply {
                    addContextType(event.name)
                }
            }
        }

        /**
         * Builds a [TelemetryEvent] from raw JSON-serialized event data.
         *
         * If the JSON parsing fails, the event is still built, with an error
         * payload and the fallback context type.
         *
         * @throws IllegalArgumentException if the UTF-8 encoded event data exceeds 8000 bytes.
         */
        @JvmStatic
        fun buildFromJson(clTypeName: String, eventDataJson: String, gameplaySessionId: String?): TelemetryEvent {
            val size = eventDataJson.toByteArray().size
            require(size <= 8000) {
                "$OVERSIZE_MESSAGE_PREFIX$clTypeName$OVERSIZE_MESSAGE_SUFFIX"
            }

            val (parsed, isValid) = parseEventData(clTypeName, eventDataJson)
            return TelemetryEvent(
                eventData = parsed,
                clTypeName = clTypeName,
                gameplaySessionId = gameplaySessionId,
            ).apply {
                if (isValid) {
                    addContextType(clTypeName)
                } else {
                    addContextType(FALLBACK_CONTEXT_TYPE)
                }
            }
        }
    }

    override fun toJSONObject(): JSONObject = super.toJSONObject().apply {
        val iterator = eventData.keys()
        while (iterator.hasNext()) {
            val k = iterator.next()
            put(k, eventData[k])
        }
    }
}
