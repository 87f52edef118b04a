/*
 * Implements the GraphQLRepository interface by building Apollo calls from the client returned by
 * clientProvider.client() and executing them. Each call gets an optional profile
 * header, a priority header and the POST method before it runs. Queries always send
 * JSONException.NetworkError as their priority, while mutations take the caller's priority and can
 * also request user tokens. Both paths run through executeRequest.
 */
package com.netflix.nfgsdk.internal.graphql.impl

import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.http.HttpMethod
import com.netflix.mediaclient.a.a.c.b.JSONException
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import io.reactivex.Observable

/**
 * Runs GraphQL queries and mutations on the Apollo client, adding the profile and priority headers to each request.
 */
class GraphQLRepositoryImpl(
        private val clientProvider: com.netflix.nfgsdk.internal.graphql.impl.d.ApolloClientProvider,
        userData: Observable<Unit>,
) : GraphQLRepository {
    /**
     * Runs the given request block and returns its response.
     */
    private suspend fun <O : Operation.Data> ApolloCall<O>.executeRequest(profileGuid: String?, function:
    suspend () -> ApolloResponse<O>): ApolloResponse<O> {
        // The profileGuid argument and the receiver call are ignored, and the result is whatever
        // the block returns, so headers must be added before this is called.
        return function.invoke()
    }
    override suspend fun <Q : Query.Data> query(query: Query<Q>, profileGuid: String?): ApolloResponse<Q> {
            val graphQLCall = clientProvider.client().query(query)
            // A null or empty GUID skips the header, so an empty header value is never sent.
            if (profileGuid != null && profileGuid.length > 0) {
                graphQLCall.addHttpHeader("X-Netflix-Internal-Profile-Guid", profileGuid)
            }
            // The query priority is fixed; the header value is the toString() of
            // JSONException.NetworkError.
            graphQLCall.addHttpHeader("X-Netflix-Internal-Volley-Priority", JSONException.NetworkError.toString())
                .httpMethod(HttpMethod.Post)
            return graphQLCall.executeRequest(null) { graphQLCall.execute() }
    }

    override suspend fun <M : Mutation.Data> mutate(
        mutation: Mutation<M>,
        priority: JSONException,
        profileGuid: String?,
        requestUserTokens: Boolean,
    ): ApolloResponse<M> {
            val graphQLCall = clientProvider.client().mutation(mutation)
            if (profileGuid != null && profileGuid.length > 0) {
                graphQLCall.addHttpHeader("X-Netflix-Internal-Profile-Guid", profileGuid)
            }
            // The header is added only when the flag is true; false leaves it out rather than
            // sending "false".
            if (requestUserTokens) {
                graphQLCall.addHttpHeader("X-Netflix-Internal-Request-User-Tokens", "true")
            }
            graphQLCall.addHttpHeader("X-Netflix-Internal-Volley-Priority", priority.toString()).httpMethod(HttpMethod.Post)
            return graphQLCall.executeRequest(null) { graphQLCall.execute() }
    }
}
