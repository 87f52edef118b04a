/*
 * Holds an AppId and three strings read from a JSON object, and parse builds it by reading the
 * AppId from a nested child object.
 */
package com.netflix.nfgsdk.internal.h

import org.json.JSONObject
import unnamed.StringDecoder

internal data class GameData(
    val appId: com.netflix.nfgsdk.internal.h.AppId,
    val kmgm: String,
    val bugsnag: String,
    val backtrace: String
) {
    companion object {
        fun parse(obj: JSONObject) = with(obj) {
            val app = obj.getJSONObject(StringDecoder.decode(8718)).run {
                AppId(
                    id = getString(StringDecoder.decode(510)),
                    version = getInt(StringDecoder.decode(2412)),
                    key = getString(StringDecoder.decode(803))
                )
            }

            // getString and getInt throw JSONException when a key is missing, so bugsnag,
            // backtrace and every AppId field are required. kmgm uses optString and defaults to an
            // empty string.
            GameData(
                app,
                bugsnag = getString(StringDecoder.decode(9361)),
                backtrace = getString(StringDecoder.decode(9362)),
                kmgm = optString(StringDecoder.decode(9363), "")
            )
        }
    }
}
