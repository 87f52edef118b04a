package storage

import com.netflix.cl.model.TrackingInfo
import org.json.JSONObject

/**
 * The metadata of a notification event, logged as the event's tracking info.
 */
class JsonPayload(private val json: String) : TrackingInfo {
    override fun toJSONObject(): JSONObject = JSONObject(json)
}
