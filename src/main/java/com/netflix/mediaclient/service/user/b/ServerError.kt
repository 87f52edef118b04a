/*
 * Runs a GraphQL query through the injected authError client and turns the outcome into a status
 * code paired with optional account data. fetchAuthFailure builds the query, logs its document,
 * runs it, and converts the nested payload into account data when every step returns a value. A
 * missing payload and every caught exception both go through errorResult. errorResult logs an
 * identity ErrorOccurred event with the gameplay session id, so every failed result is also
 * reported.
 */
package com.netflix.mediaclient.service.user.b

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.internal.graphql.data.b.EngagementState
import com.netflix.nfgsdk.internal.graphql.data.removeIfExclusiveContext
import kotlin.coroutines.cancellation.CancellationException
import unnamed._u6e8u6e6u6e4

class ServerError(private val authError: com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository) {

    /**
     * Result of fetchAuthFailure; accountData is non-null only on the success path, which uses
     * StatusCode.toJsonArray.
     */
    data class AuthFailureError(
        val statusCode: StatusCode,
        val accountData: com.netflix.mediaclient.service.webclient.model.leafs.NetworkError?
    ) {
        /**
         * Prints the prefix "Result" rather than the class name.
         */
        override fun toString(): String = "Result(statusCode=$statusCode, accountData=$accountData)"
    }

    /**
     * Must be called from a coroutine. Returns directly on success, otherwise through errorResult.
     */
    suspend fun fetchAuthFailure(): AuthFailureError  {
        val tag = _u6e8u6e6u6e4.`_۟ۦۥ`(7778)
        try {
            val sdkQuery = removeIfExclusiveContext(EngagementState.ParseError)
            Log.debug(tag, "Query: ${sdkQuery.document()}")
            // dataAssertNoErrors throws when the response carries errors, so such responses end in
            // the catch block.
            val response = authError.query(
                sdkQuery
            ).dataAssertNoErrors as removeIfExclusiveContext.NoConnectionError
            // If either call returns null, the elvis operator falls through to errorResult with
            // StatusCode.AuthFailureError. The inner return leaves the function at once.
            return response.JSONException()?.NoConnectionError()?.let {
                val accountData = com.netflix.mediaclient.service.webclient.model.leafs.game.ParseError.JSONException(it)
                return AuthFailureError(StatusCode.toJsonArray, accountData)
            } ?: errorResult(StatusCode.AuthFailureError)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Falls back to a fixed message when the exception has no localized message.
            Log.debugFormat(tag, e.localizedMessage ?: _u6e8u6e6u6e4.`_۟ۦۥ`(7779), e)
            // Apollo network failures map to StatusCode.ParseError, and every other exception maps
            // to StatusCode.AuthFailureError.
            return errorResult(if (e is ApolloNetworkException) StatusCode.ParseError else StatusCode.AuthFailureError)
        }
    }

    companion object ParseError {
        // Logs the failure as an identity error event and returns a result without account data.
        private fun errorResult(statusCode: StatusCode): AuthFailureError {
            Logger.logEvent(
                ErrorOccurred(
                    ErrorType.identity,
                    ErrorDetails(statusCode.value.toString(), statusCode.name, null, null, null),
                    NetflixPlatformProvider.gamePlaySessionId
                )
            )
            return AuthFailureError(statusCode, null)
        }
    }
}
