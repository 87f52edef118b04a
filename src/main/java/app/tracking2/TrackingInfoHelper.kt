/*
 * Builds TrackingInfo objects that add one string field to another TrackingInfo's JSON. The key
 * comes from jsonKeyName, which the companion's init block decodes along with four other names.
 */
package app.tracking2

import com.netflix.cl.model.TrackingInfo
import org.json.JSONException
import org.json.JSONObject

abstract class TrackingInfoHelper {
    companion object {
        /**
         * The key is read once, when the wrapper is built. The returned lambda, SAM-converted into
         * a TrackingInfo, rebuilds the JSON on every call.
         */
        fun withOptionalField(info: TrackingInfo, iD: String?): TrackingInfo {
            val key = jsonKeyName
            return TrackingInfo { toJsonWithField(iD, info, key) }
        }

        @Throws(JSONException::class)
        fun toJsonWithField(iD: String?, trackingInfo: TrackingInfo, key: String): JSONObject {
            // JSONObject.put returns the same object, so a non-null iD adds the field to a fresh
            // copy. A null iD returns the wrapped info's JSON unchanged.
            if (iD != null) {
                val json = trackingInfo.toJSONObject().put(key, iD)
                if (json != null) {
                    return json
                }
            }
            return trackingInfo.toJSONObject()
        }

        lateinit var jsonKeyName: String
            private set
        lateinit var keyParamName: String
            private set
        lateinit var infoParamName: String
            private set
        lateinit var fieldParamName: String
            private set
        lateinit var infoFieldName: String
            private set

        init {
            initStrings(false)
        }

        fun initStrings(rerun: Boolean) {
            if (rerun) {
                initStrings(false)
            }
            infoFieldName = EventLogger.decode("")
            fieldParamName = EventLogger.decode("")
            keyParamName = EventLogger.decode("")
            jsonKeyName = EventLogger.decode("")
            infoParamName = EventLogger.decode("")
        }
    }
}
