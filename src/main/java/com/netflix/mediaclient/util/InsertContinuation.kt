package com.netflix.mediaclient.util

import org.json.JSONObject

/** Reads optional values of a JSON object: a missing or null key gives the default. */
object InsertContinuation {
    @JvmStatic
    fun optString(json: JSONObject, key: String, defaultValue: String?): String? =
        if (json.isNull(key)) defaultValue else json.optString(key, defaultValue)

    @JvmStatic
    fun optBoolean(json: JSONObject, key: String): Boolean = json.optBoolean(key)

    @JvmStatic
    fun optInt(json: JSONObject, key: String): Int = json.optInt(key)

    @JvmStatic
    fun optJsonObject(json: JSONObject, key: String): JSONObject? = json.optJSONObject(key)
}
