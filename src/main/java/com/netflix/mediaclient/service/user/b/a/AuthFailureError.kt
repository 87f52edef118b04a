/*
 * Sends a mutation built from the ngp token and optional gamer access token through the user
 * agent's client, then reports the outcome to a callback. reportError does the network work on the
 * IO dispatcher and always switches to the main dispatcher before calling back. A successful
 * response is mapped by buildNoConnectionError into a status with optional field, message,
 * metadata and error parts. An Apollo failure instead delivers a NetflixStatus carrying a status
 * code. The request object is created once at construction, so repeated reportError calls all send
 * the same mutation.
 */
package com.netflix.mediaclient.service.user.b.a

import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.StatusTable
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.webclient.model.leafs.game.NoConnectionError
import com.netflix.nfgsdk.internal.graphql.data.b.`Platform$LocalLogger` as LocalLogger
import com.netflix.nfgsdk.internal.graphql.data.b.getErrorReporter
import com.netflix.nfgsdk.internal.graphql.data.b.logPriorityEvent
import com.netflix.nfgsdk.internal.graphql.data.b.shouldSample
import com.netflix.nfgsdk.internal.graphql.data.send

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed._u6e8u6e6u6e4

class AuthFailureError(
    private val userAgent: UserAgent,
    ngpToken: String,
    gamerAccessToken: String?,
) {

    /**
     * Built once from the constructor tokens, which are not stored anywhere else.
     */
    val sendRequest = send(ngpToken, gamerAccessToken)

    fun reportError(networkError: com.netflix.nfgsdk.internal.i.NoConnectionError) {
        // Each call launches in its own new scope, so the caller returns immediately without
        // waiting for the result.
        CoroutineScope(Dispatchers.IO).launch {
            // Default failure code, replaced only when the Apollo failure is a network failure.
            var statusCode = StatusCode.AuthFailureError
            try {
                val sdkMutation = userAgent.getGraphQLRepository().mutate(sendRequest)
                // dataAssertNoErrors throws an ApolloException when the response carries errors,
                // which sends control to the catch block.
                val response = sdkMutation.dataAssertNoErrors as send.AuthFailureError

                val accountData = buildNoConnectionError(response.ParseError())
                // The callback always runs on the main dispatcher, both here and in the failure
                // path.
                withContext(Dispatchers.Main) {
                    networkError.ParseError(accountData)
                }
            } catch (e: ApolloException) {
                Log.error(_u6e8u6e6u6e4.`_۟ۦۥ`(7788), "${_u6e8u6e6u6e4.`_۟ۦۥ`(7757)}${e.localizedMessage}")
                if (e is ApolloNetworkException) {
                    // For example, a network failure reports CommandValue, while an error response
                    // reports AuthFailureError.
                    statusCode = StatusCode.CommandValue
                }
                withContext(Dispatchers.Main) {
                    networkError.ParseError(NetflixStatus(statusCode))
                }
            }
        }
    }

    companion object {
        // Maps the mutation result to the status and error details handed to the callback.
        private fun buildNoConnectionError(
            of: send.valueOf?
        ): NoConnectionError {
            // Parts not set by the chosen branch stay null in the returned object.
            var error: NoConnectionError.NoConnectionError? = null
            var field: String? = null
            var msg: String? = null
            var metadata: NoConnectionError.JSONException? = null
            // Picks a branch by comparing the payload's type string with enum names. A null
            // payload matches neither and yields the start status.
            val status: Status = if (of?.AuthFailureError() ==
                logPriorityEvent.NetworkError.NetworkError().name) {
                field = of.NoConnectionError()?.NoConnectionError()?.NetworkError()
                val check = of.NoConnectionError()?.AuthFailureError()
                val reason = check?.JSONException()
                val details = check?.NetworkError()
                // The reason decides whether a message or metadata is filled. Any other reason
                // leaves both null, but the status still counts as the first branch's result.
                if (reason == getErrorReporter.NoConnectionError.ParseError().name) {
                    msg = details?.JSONException()
                } else if (reason == LocalLogger.AuthFailureError.AuthFailureError().name) {
                    metadata = NoConnectionError.JSONException(
                        check?.AuthFailureError()?.ParseError()?.NoConnectionError(),
                        check?.AuthFailureError()?.AuthFailureError()?.NetworkError()
                    )
                }
                StatusTable.NetworkError as Status
            } else if (of?.AuthFailureError() == shouldSample.AuthFailureError.NetworkError().name) {
                // This branch requires of.NetworkError() to be non-null.
                of.NetworkError()!!.let {
                    error = NoConnectionError.NoConnectionError(
                        it.AuthFailureError().AuthFailureError(),
                        it.NetworkError()?.ParseError()
                    )
                }
                StatusTable.NetworkError as Status
            } else {
                // Only this branch yields the start status; both matched branches yield
                // StatusTable.NetworkError.
                StatusTable.start as Status
            }

            return NoConnectionError(status, field, msg, metadata, error)
        }
    }
}
