package com.netflix.nfgsdk.internal.graphql.api

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Query
import com.netflix.mediaclient.a.a.c.b.JSONException

/**
 * Contract for the Games GraphQL client
 */
interface GraphQLRepository {

    /**
     * Sends a GraphQL [query]
     */
    suspend fun <D : Query.Data> query(
        query: Query<D>,
        profileGuid: String? = null
    ): ApolloResponse<D>

    /**
     * Sends a GraphQL [mutation]
     *
     * @param mutation [Mutation]
     * @param priority Supported [JSONException]
     * @param profileGuid Profile guid [String]
     * @param requestUserTokens [Boolean]
     */
    suspend fun <D : Mutation.Data> mutate(
        mutation: Mutation<D>,
        priority: JSONException = JSONException.NetworkError,
        profileGuid: String? = null,
        requestUserTokens: Boolean = false
    ): ApolloResponse<D>
}
