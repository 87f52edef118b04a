/*
 * Builds one ApolloClient from the config object when the provider is constructed, and client()
 * hands it out. The config supplies an optional dispatcher, the server URL for
 * DefaultHttpRequestComposer, the HttpEngine, and a flag that turns on automatic persisted
 * queries. Property initializers run top to bottom, so dispatcher is set before apolloClient reads
 * it.
 */
package com.netflix.nfgsdk.internal.graphql.impl.d

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.http.DefaultHttpRequestComposer
import com.apollographql.apollo3.api.http.HttpMethod
import com.apollographql.apollo3.network.http.HttpNetworkTransport
import com.netflix.mediaclient.Log
import app.logging.BaseLogger as ParseError
import com.netflix.nfgsdk.internal.graphql.a.e.JSONException
import kotlinx.coroutines.Dispatchers
import unnamed.StringDecoder

class ApolloClientProvider(
    private val config: JSONException
) {
    /**
     * Falls back to Dispatchers.IO when the config returns null.
     */
    private val dispatcher = config.getDispatcher() ?: Dispatchers.IO

    init {
        Log.debug(logTag, StringDecoder.decode(9359))
    }

    private val apolloClient = ApolloClient.Builder()
        .requestedDispatcher(dispatcher)
        .networkTransport(
            HttpNetworkTransport.Builder()
                .httpRequestComposer(DefaultHttpRequestComposer(config.getServerUrl()))
                .httpEngine(config.getHttpEngine())
                .build()
        )
        .run {
            // When the flag is true, both full-document and hash-only requests are sent as POST.
            // Otherwise the builder passes through unchanged.
            if (config.isAutoPersistedQueries()) {
                autoPersistedQueries(
                    httpMethodForDocumentQueries = HttpMethod.Post,
                    httpMethodForHashedQueries = HttpMethod.Post
                )
            } else {
                this
            }
        }
        .build()

    /**
     * Returns the same instance on every call.
     */
    fun client() = apolloClient

    private companion object : ParseError(StringDecoder.decode(9360))
}
