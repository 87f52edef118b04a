/*
 * Sends a fixed sendPriority query on an IO coroutine through authError and reports the outcome to
 * StatusCallback. A successful reply's string goes to onMessage. Any exception is logged and
 * turned into a Status: ParseError for network failures, alertSender otherwise. That status is
 * recorded as a SignedInFailedWithErrors event with AuthType.sso and passed to onStatus.
 */
package com.netflix.mediaclient.service.user.b

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.SignedInFailedWithErrors
import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.StatusTable
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import com.netflix.nfgsdk.internal.graphql.data.sendPriority
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed._u6e8u6e6u6e4

class LoginErrorHandler(
    private val authError: GraphQLRepository,
    private val callback: StatusCallback
) {
    private companion object {
        fun reportMessage(handler: LoginErrorHandler, message: String) {
            handler.callback.onMessage(message)
        }

        /**
         * A null status stands for a non-network failure and is replaced by alertSender, so
         * onStatus never receives null.
         */
        fun reportStatus(handler: LoginErrorHandler, status: Status?) {
            val status = status ?: StatusTable.alertSender as Status
            Logger.INSTANCE.logEvent(
                SignedInFailedWithErrors(
                    ErrorDetails(status.statusCode.value.toString(), status.statusCode.name, null, null, null),
                    AuthType.sso
                )
            )
            handler.callback.onStatus(status)
        }
    }

    /**
     * Returns immediately; the callback fires later on an IO thread.
     */
    fun sendPriorityRequest() {
        CoroutineScope(Dispatchers.IO).launch {
            val requestTag =
                _u6e8u6e6u6e4.`_۟ۦۥ`(7754)
            val logTag = _u6e8u6e6u6e4.`_۟ۦۥ`(7755)
            try {
                val query = sendPriority()
                // Logs the query document text, prefixed by requestTag, before sending.
                Log.warn(logTag, requestTag + query.document())

                val response =
                    authError.query(query).dataAssertNoErrors
                reportMessage(
                    handler = this@LoginErrorHandler,
                    message = response.AuthFailureError()
                )
            } catch (e: Exception) {
                // Every Exception reaches here, including GraphQL errors raised by
                // dataAssertNoErrors and anything thrown inside onMessage.
                val errorDetailsBuilder = e.localizedMessage
                Log.debugFormat(logTag, errorDetailsBuilder ?: "", e)

                // Only ApolloNetworkException gets a specific code here; null leaves the default
                // choice to reportStatus.
                val status = when (e) {
                    is ApolloNetworkException -> NetflixStatus(StatusCode.ParseError)
                    else -> null
                }
                reportStatus(
                    handler = this@LoginErrorHandler,
                    status = status
                )
            }
        }
    }

    /**
     * Both methods are invoked from an IO dispatcher thread.
     */
    interface StatusCallback {
        fun onStatus(status: Status)
        fun onMessage(message: String)
    }
}
