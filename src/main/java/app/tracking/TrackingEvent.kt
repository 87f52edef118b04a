/*
 * Builds a tracking record whose JSON form is assembled once, in the constructor, from the seven
 * values it is given. Keys are decoded through StringDecoder, and the name key is first looked up
 * in StringTable. equals and hashCode use the constructor values rather than the JSON.
 * toJSONObject and toString both read the same payload object.
 */
package app.tracking

import com.netflix.cl.model.TrackingInfo
import org.json.JSONObject
import unnamed.StringTable

class TrackingEvent(
    val eventId: Int,
    val name: String,
    val source: String,
    val priority: Int,
    val count: Int,
    val value: Int?,
    val label: String?
) : TrackingInfo {

    /**
     * Filled only in init. toJSONObject hands out this same instance, so any change a caller makes
     * to it shows up in toString and in later calls.
     */
    val payload = JSONObject()

    init {
        val nameKey = StringTable.lookup(8602)

        payload.put(StringDecoder.decode(""), eventId)
        payload.put(StringDecoder.decode(nameKey), name)
        payload.put(StringDecoder.decode(""), source)
        payload.put(StringDecoder.decode(""), priority)
        payload.put(StringDecoder.decode(""), count)

        // label and value are written only when non-null, so readers of the payload must allow for
        // those keys being absent.
        if (label != null) {
            payload.put(StringDecoder.decode(""), label)
        }
        if (value != null) {
            payload.put(StringDecoder.decode(""), value)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrackingEvent) return false
        if (eventId != other.eventId) return false
        if (name != other.name) return false
        if (source != other.source) return false
        if (priority != other.priority) return false
        if (count != other.count) return false
        if (value != other.value) return false
        if (label != other.label) return false
        return true
    }

    /**
     * Uses the usual 31-multiplier scheme over the same fields that equals compares, with a null
     * value or label adding 0, so equal events hash equally.
     */
    override fun hashCode(): Int {
        var result = eventId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + source.hashCode()
        result = 31 * result + priority
        result = 31 * result + count
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + (label?.hashCode() ?: 0)
        return result
    }

    override fun toJSONObject(): JSONObject {
        return payload
    }

    override fun toString(): String {
        return payload.toString()
    }
}
