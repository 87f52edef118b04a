package com.netflix.mediaclient.util

import com.google.gson.Gson

/**
 * The Gson instance that the platform stores its JSON with.
 */
object JsonUtils {
    @JvmField
    val gson: Gson = Gson()
}
