package com.netflix.mediaclient.service.e

import com.netflix.mediaclient.service.Agent

/**
 * The agent of the stored SDK configuration, as the store looks it up: [values] gives the
 * packages whose stores are not read.
 */
interface JSONException : Agent {
    fun values(): Collection<String>
}
