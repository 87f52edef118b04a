package com.netflix.nfgsdk.internal.graphql.a.e

import com.apollographql.apollo3.network.http.HttpEngine
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Configuration of the Apollo client: dispatcher, server URL, HTTP engine and the automatic
 * persisted queries flag.
 */
interface JSONException {
    fun getDispatcher(): CoroutineDispatcher?

    fun getServerUrl(): String

    fun getHttpEngine(): HttpEngine

    fun isAutoPersistedQueries(): Boolean
}
