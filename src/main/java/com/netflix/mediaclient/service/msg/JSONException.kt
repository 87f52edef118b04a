/*
 * Revokes push-notification consent for the given token by running a GraphQL mutation on a
 * background IO coroutine and reporting the outcome to a NoConnectionError listener.
 * revokePushConsent builds the mutation with start(token), executes it through the
 * AuthFailureError client and hands the response data to onRevokeResponse. Any thrown exception
 * goes to onRevokeFailure instead. Listener callbacks run on the IO dispatcher, not the main
 * thread.
 */
package com.netflix.mediaclient.service.msg

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import com.netflix.nfgsdk.internal.graphql.data.start
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed._u6e8u6e6u6e4

class JSONException(
    private val token: String,
    private val client: GraphQLRepository,
    private val listener: NoConnectionError
) {

    companion object

    /**
     * Receives the result of revokePushConsent on the IO dispatcher thread that ran the request.
     */
    interface NoConnectionError {
        fun onSuccess()
        fun onFailure(status: Status)
    }
    fun revokePushConsent() {
        // A new scope is created per call and not kept, so a running revoke cannot be cancelled
        // through this class, and repeated calls run concurrently.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val query = start(token)
                Log.debug("nf_push_revoke", "Mutation: ${query.document()}")
                val result = client.mutate(query)
                onRevokeResponse(result.data)
            } catch (e: Exception) {
                // Network failures get their own status code, everything else is reported as a generic error
                onRevokeFailure(NetflixStatus(if (e is ApolloNetworkException) StatusCode.ParseError else StatusCode.ContextType))
            }
        }
    }
    /**
     * Succeeds only when the first info entry reports true. A null response or a null link in the
     * safe-call chain, an empty list, a null first entry or a false flag all end in onFailure with
     * setImp. For example, [true, false] succeeds while [false, true] fails.
     */
    private fun onRevokeResponse(revokeResponse: start.NetworkError?) {
        var successResponse = false
        val infoList = revokeResponse?.AuthFailureError()?.AuthFailureError()
        val tag = _u6e8u6e6u6e4.`_۟ۦۥ`(7560)
        if (infoList == null) {
            Log.error(tag, "revokeResponse missing infos")
            listener.onFailure(com.netflix.mediaclient.android.app.StatusTable.setImp)
            return
        }

        // Only the first info entry decides whether the revoke succeeded
        if (infoList.isNotEmpty()) {
            val info = infoList[0]
            if (info?.ParseError() == true) {
                successResponse = true
            }
        }

        if (successResponse) {
            listener.onSuccess()
        } else {
            Log.error(tag, "response infoList is not successful")
            listener.onFailure(com.netflix.mediaclient.android.app.StatusTable.setImp)
            return
        }
    }

    /**
     * Records an ErrorOccurred event of type notification, carrying the status code and name and
     * tied to the current game play session, before forwarding the same status.
     */
    private fun onRevokeFailure(status: Status) {
        Log.error(_u6e8u6e6u6e4.`_۟ۦۥ`(7560), "revokePushConsent: onFailure $status")
        Logger.logEvent(
            ErrorOccurred(
                null,
                ErrorType.notification,
                ErrorDetails(
                    status.statusCode.value.toString(),
                    status.statusCode.name,
                    null,
                    null,
                    null
                ),
                NetflixPlatformProvider.gamePlaySessionId
            )
        )
        listener.onFailure(status)
    }
}
