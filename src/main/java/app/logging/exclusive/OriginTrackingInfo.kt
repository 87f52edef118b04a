package app.logging.exclusive

import com.netflix.cl.model.TrackingInfo
import org.json.JSONObject

/**
 * The tracking info of a navigation level: the name of the view the activity was opened from.
 */
class OriginTrackingInfo(private val origin: String) : TrackingInfo {
    override fun toJSONObject(): JSONObject = JSONObject().put(StringDecryptor.decode(""), origin)

    override fun toString(): String = toJSONObject().toString()
}
