/*
 * Builds a removeExclusiveContext query whose Esn input wraps disabled in an Optional, runs it
 * through authFailure and returns the resulting data; a new query is built on every call.
 */
package com.netflix.nfgsdk.internal.d

import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import com.netflix.nfgsdk.internal.graphql.data.b.Esn
import com.netflix.nfgsdk.internal.graphql.data.b.isDisabled
import com.netflix.nfgsdk.internal.graphql.data.removeExclusiveContext

class NetworkError(
    private val disabled: isDisabled,
    private val authFailure: GraphQLRepository
) {
    suspend fun fetchResult(): removeExclusiveContext.AuthFailureError {
        val query = removeExclusiveContext(
            Esn(
                Optional.presentIfNotNull(disabled)
            )
        )

        // Nothing here catches failures, so any exception from the call or from dataAssertNoErrors
        // reaches the caller.
        val response = authFailure.query(
            query
        ).dataAssertNoErrors

        return response.JSONException()
    }
}
