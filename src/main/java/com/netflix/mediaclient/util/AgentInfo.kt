package com.netflix.mediaclient.util

import com.google.gson.Gson

/**
 * Holds the Gson instance that turns the game's telemetry events into JSON.
 */
object AgentInfo {
    @JvmField
    val gson = Gson()
}
