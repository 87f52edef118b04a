/*
 * Builds a tracking object for push messages from an optional JSON string and hands it out through
 * TrackingInfo. The constructor does all the work. A value under the shared key seeds all three
 * fields, and a nested key can swap in an inner JSON object as the source. Each field found in
 * that source is then copied over, replacing the seeded value. Parse failures are logged and keep
 * whatever was already written, so a null or malformed string gives an empty object.
 */
package com.netflix.nfgsdk.internal.g

import com.netflix.cl.model.TrackingInfo
import com.netflix.mediaclient.Log
import org.json.JSONObject
import unnamed._u6e8u6e6u6e4

class JSONException(jsonData: String?) : TrackingInfo {

    private val logTag = _u6e8u6e6u6e4.`_۟ۦۥ`(8974)
    private val nestedKey = _u6e8u6e6u6e4.`_۟ۦۥ`(6909)
    private val sharedKey = _u6e8u6e6u6e4.`_۟ۦۥ`(8975)
    private val secondFieldKey = _u6e8u6e6u6e4.`_۟ۦۥ`(8976)
    private val firstFieldKey = _u6e8u6e6u6e4.`_۟ۦۥ`(8977)
    private val thirdFieldKey = _u6e8u6e6u6e4.`_۟ۦۥ`(8978)
    /**
     * Filled only during construction; toJSONObject returns this same instance, so a caller's
     * edits to it show up in toString.
     */
    private val trackingJson: JSONObject = JSONObject()

    init {
        if (jsonData != null) {
            try {
                var payload = JSONObject(jsonData)
                // A value under the shared key fills all three tracking fields; a nested JSON string
                // replaces the payload that the fields are copied from below.
                if (payload.has(sharedKey)) {
                    val value = payload.optString(sharedKey)
                    trackingJson.putOpt(firstFieldKey, value)
                    trackingJson.putOpt(secondFieldKey, value)
                    trackingJson.putOpt(thirdFieldKey, value)
                }

                if (payload.has(nestedKey)) {
                    val value = payload.optString(nestedKey)
                    try {
                        // If the nested string fails to parse, payload stays the outer object, and
                        // the fields are copied from that instead.
                        payload = JSONObject(value)
                    } catch (e: Exception) {
                        Log.info(logTag, "can't parse push trackingInfo ")
                    }
                }
                // Check if the fields are available and put them in.
                copyIfPresent(firstFieldKey, payload, trackingJson)
                copyIfPresent(secondFieldKey, payload, trackingJson)
                copyIfPresent(thirdFieldKey, payload, trackingJson)
            } catch (e: Exception) {
                Log.info(logTag, "can't parse push payload")
            }
        }
    }

    override fun toJSONObject(): JSONObject {
        return trackingJson
    }

    override fun toString(): String {
        return trackingJson.toString()
    }

    /**
     * optString turns any value into text, so a numeric field such as 5 is stored as "5".
     */
    private fun copyIfPresent(key: String, source: JSONObject, target: JSONObject) {
        try {
            if (source.has(key)) {
                val value = source.optString(key)
                target.putOpt(key, value)
            }
        } catch (e: Exception) {
            Log.info(logTag, "can't parse $key")
        }
    }
}
