/*
 * Sends a logout mutation built by EventSender on an IO coroutine and reports the outcome to an
 * optional LogoutCallback. logout() runs the request through graphQLRepository and passes the
 * payload to handleLogoutResult. That method compares the payload's return type name against two
 * known type names to choose the message and status. Thrown exceptions are turned into a status
 * and routed through reportStatus. Every failure path logs an ErrorOccurred identity event before
 * the callback runs; the success path logs none. With a null callback, results are only logged.
 */
package com.netflix.mediaclient.service.user.b

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.StatusTable
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import com.netflix.nfgsdk.internal.graphql.data.EventSender
import com.netflix.nfgsdk.internal.graphql.data.b.`Platform$ErrorReporter`
import com.netflix.nfgsdk.internal.graphql.data.b.debug

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import unnamed._u6e8u6e6u6e4

internal class NoConnectionError(
    private val graphQLRepository: GraphQLRepository,
    private val callback: LogoutCallback?,
) {
    /**
     * Receives an optional message and a status. Success passes the payload's message; failures
     * pass the payload's error message or null.
     */
    interface LogoutCallback {
        fun onLogoutRequestDone(message: String?, res: Status)
    }

    /**
     * Created once per instance, so the document logged at construction is the same one sent by
     * every logout call.
     */
    private val eventSender: EventSender = EventSender()

    /**
     * Runs at construction, before any request is sent.
     */
    init {
        Log.warnFormat(
            "nf_service_user_logoutrequest",
            "Query: %s ",
            eventSender.document(),
        )
    }

    /**
     * Invokes event sender mutation.
     */
    fun logout() {
        // Each call launches an independent coroutine on a new scope whose Job is not kept.
        // Overlapping calls each deliver their own callback, and callbacks run on an IO thread
        // rather than the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = graphQLRepository.mutate(eventSender)
                // dataAssertNoErrors throws when the response has GraphQL errors or no data, so
                // such responses also land in the catch block below.
                handleLogoutResult(
                    this@NoConnectionError,
                    response.dataAssertNoErrors.JSONException(),
                )
            } catch (e: Exception) {
                Log.error(
                    _u6e8u6e6u6e4.`_۟ۦۥ`(7776),
                    _u6e8u6e6u6e4.`_۟ۦۥ`(7757) + e.localizedMessage,
                )
                // Only ApolloNetworkException maps to CommandValue. Any other exception, including
                // the one dataAssertNoErrors throws, maps to getNumberOfEvents.
                val nflxStatusCode =
                    if (e is ApolloNetworkException) {
                        StatusCode.CommandValue
                    } else {
                        StatusCode.getNumberOfEvents
                    }
                reportStatus(NetflixStatus(nflxStatusCode))
            }
        }
    }

    /**
     * Also callable from outside the coroutine. The error event is logged before the callback,
     * always with a null message.
     */
    fun reportStatus(status: Status) {
        logErrorEvent(status)
        callback?.onLogoutRequestDone(null, status)
    }

    companion object {
        /**
         * Records the status code's number as a string and its name. The game-play session id is
         * read when the event is logged.
         */
        private fun logErrorEvent(status: Status) {
            Logger.INSTANCE.logEvent(
                ErrorOccurred(
                    ErrorType.identity,
                    ErrorDetails(
                        status.statusCode.value.toString(),
                        status.statusCode.name,
                        null,
                        null,
                        null,
                    ),
                    NetflixPlatformProvider.gamePlaySessionId,
                ),
            )
        }

        /***
         * Handles [EventSender.ParseError] returned in the GraphQL response.
         * @param data the response object.
         */
        fun handleLogoutResult(
            callback: NoConnectionError,
            data: EventSender.ParseError?,
        ) {
            // A null payload gives a null return type, which matches neither known name and ends
            // in the unknown-type branch.
            val returnType =
                data?.JSONException()
            if (returnType == debug.JSONException.AuthFailureError().name) {
                val message = data?.NoConnectionError()?.JSONException()
                Log.debug(
                    _u6e8u6e6u6e4.`_۟ۦۥ`(7776),
                    "Logout successful with message: $message",
                )
                // The success status is sent without logging any error event.
                callback.callback?.onLogoutRequestDone(
                    message,
                    StatusTable.NetworkError,
                )
            } else if (returnType ==
                `Platform$ErrorReporter`.ParseError.NoConnectionError().name
            ) {
                // The message may be null if the payload carries no error object.
                val errorMessage =
                    data?.NetworkError()?.NetworkError()
                Log.debugFormat(
                    _u6e8u6e6u6e4.`_۟ۦۥ`(7776),
                    "Logout failed: %s",
                    errorMessage,
                )
                val status = StatusTable.logEvent
                logErrorEvent(status)
                callback.callback?.onLogoutRequestDone(errorMessage, status)
            } else {
                Log.error(
                    _u6e8u6e6u6e4.`_۟ۦۥ`(7776),
                    "Login failed: unknown return type: ${data?.JSONException()}",
                )
                // Uses the same status as the failure branch but passes no message, since the
                // payload's shape is unknown.
                val status = StatusTable.logEvent
                logErrorEvent(status)
                callback.callback?.onLogoutRequestDone(null, status)
            }
        }
    }
}
