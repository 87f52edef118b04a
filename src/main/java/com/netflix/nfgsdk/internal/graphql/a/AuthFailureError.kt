package com.netflix.nfgsdk.internal.graphql.a

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Query
import com.netflix.mediaclient.a.a.c.b.JSONException

/**
 * Contract for the Games GraphQL client
 */
interface AuthFailureError {

    /**
     * Sends a GraphQL [query]
     */
    suspend fun <D : Query.Data> NetworkError(
        query: Query<D>,
        requestId: String = ""
    ): ApolloResponse<D>

    /**
     * Sends a GraphQL [mutation]
     *
     * @param mutation [Mutation]
     * @param tcEndpointType Supported [JSONException]
     * @param requestId Request id [String]
     * @param useLastQueryTime [Boolean]
     */
    suspend fun <D : Mutation.Data> ParseError(
        mutation: Mutation<D>,
        tcEndpointType: JSONException = JSONException.NetworkError,
        requestId: String = "",
        useLastQueryTime: Boolean = false
    ): ApolloResponse<D>
}
