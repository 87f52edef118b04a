/*
 * Sends a token mutation through the user agent's client and reduces the outcome to a status and
 * an optional token. The request is built once in the constructor and reused by every fetch. A
 * non-blank token gives NetworkError status; ApolloException gives a status with a null token, and
 * other exceptions propagate.
 */
package com.netflix.nfgsdk.internal.l.e

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.ParseError as TokenMutation
import com.netflix.nfgsdk.internal.graphql.data.b.add as AllocationInput
import com.netflix.nfgsdk.internal.l.NoConnectionError
import unnamed._u6e8u6e6u6e4

internal class TokenFetcher(
    private val userAgent: UserAgent,
    allocationInput: AllocationInput,
) {
    data class Result(val status: NoConnectionError, val token: String?)

    private val request = TokenMutation(allocationInput)

    suspend fun fetch(): Result {
        /**
         * Declared outside the try so the catch block can read errors from a response that arrived
         * but failed dataAssertNoErrors.
         */
        var response: ApolloResponse<TokenMutation.NoConnectionError>? = null
        return try {
            response = userAgent.getGraphQLRepository().mutate(request)
            val data = response.dataAssertNoErrors
            val token = data.NoConnectionError()

            if (token.isNullOrBlank()) {
                Result(NoConnectionError.ParseError, null)
            } else {
                Result(NoConnectionError.NetworkError, token)
            }
        } catch (error: ApolloException) {
            Log.error(_u6e8u6e6u6e4.`_۟ۦۥ`(9388), _u6e8u6e6u6e4.`_۟ۦۥ`(7757) + error.localizedMessage)
            // Default status, kept when the error is neither a network failure nor a matching
            // error extension.
            var status = NoConnectionError.NoConnectionError
            when (error) {
                is ApolloNetworkException -> status = NoConnectionError.AuthFailureError
                else -> {
                    // Response stays null if the call itself threw, leaving the default status.
                    response?.errors?.let { errors ->
                        if (errors.any { it.extensions?.get(_u6e8u6e6u6e4.`_۟ۦۥ`(6933)) == _u6e8u6e6u6e4.`_۟ۦۥ`(5524) }) {
                            status = NoConnectionError.JSONException
                        }
                    }
                }
            }

            Result(status, null)
        }
    }
}
