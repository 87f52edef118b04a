package com.netflix.nfgsdk.internal.graphql.a.e

import com.apollographql.apollo3.network.http.HttpEngine
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Configuration of the Apollo client: dispatcher, server URL, HTTP engine and the automatic
 * persisted queries flag.
 */
interface JSONException {
    fun NoConnectionError(): CoroutineDispatcher?

    fun AuthFailureError(): String

    fun ParseError(): HttpEngine

    fun JSONException(): Boolean
}
