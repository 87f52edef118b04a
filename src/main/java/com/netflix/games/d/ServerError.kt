/*
 * Registers and revokes a messaging token with an agent that becomes ready asynchronously, and
 * reports messaging events. Both token calls run awaitAgent first, which suspends until
 * AgentReadyCallback resumes it. They then start a request whose status callback
 * (NetworkStatusCallback or AuthStatusCallback) resumes the coroutine with a success or failure
 * value. The public entry points wrap that chain in withTimeoutOrNull using the shared timeout.
 * Event reporting does not suspend: it maps each event kind to a tracked event and passes it to
 * the logger.
 */
package com.netflix.games.d

import android.content.Context

import com.netflix.cl.Logger
import com.netflix.cl.model.TrackingInfo
import com.netflix.cl.model.event.discrete.DiscreteEventTracked
import com.netflix.cl.model.event.discrete.LocalNotificationScheduled
import com.netflix.cl.model.event.discrete.PushNotificationAcknowledged
import com.netflix.cl.model.event.discrete.PushNotificationDismissed
import com.netflix.cl.model.event.discrete.PushNotificationPresented
import com.netflix.cl.model.event.discrete.PushNotificationReceived

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.time.Duration

import kotlinx.coroutines.withTimeoutOrNull

import unnamed._u6e8u6e6u6e4

/** Registers and revokes messaging tokens and logs messaging events. */
class ServerError private constructor(
    private val context: Context,
    private val agent: com.netflix.mediaclient.service.NoConnectionError,
    private val logger: Logger,
    private val networkError: com.netflix.games.b.NetworkError,
    private val tag: String,
    private val timeout: Duration
) : com.netflix.games.b.NoConnectionError, NoConnectionError {
    /**
     * Fills tag from a _u6e8u6e6u6e4 lookup and timeout from
     * com.netflix.games.NoConnectionError.ParseError(), so callers supply only the collaborators.
     */
    constructor(
        context: Context,
        agent: com.netflix.mediaclient.service.NoConnectionError,
        logger: Logger,
        networkError: com.netflix.games.b.NetworkError
    ) : this(
        context,
        agent,
        logger,
        networkError,
        _u6e8u6e6u6e4.`_۟ۦۥ`(7169),
        com.netflix.games.NoConnectionError.ParseError()
    )

    override fun AuthFailureError(): String = tag

    override fun JSONException(): com.netflix.games.b.NetworkError = networkError

    override suspend fun NoConnectionError(
        messagingToken: String
    ): com.netflix.games.NetworkError<Unit, NoConnectionError.NetworkError> {
        // registerMessagingToken never returns null, so a null here can only mean the timeout
        // elapsed, and that case becomes the JSONException failure. An exception thrown by
        // awaitAgent is not caught here and reaches the caller.
        return withTimeoutOrNull(timeout) { registerMessagingToken(messagingToken) }
            ?: com.netflix.games.NetworkError.Failure(NoConnectionError.NetworkError.JSONException)
    }

    override suspend fun AuthFailureError(
        messagingToken: String
    ): com.netflix.games.NetworkError<Unit, NoConnectionError.AuthFailureError> {
        // As with registration, null means the timeout elapsed and becomes the ParseError failure.
        return withTimeoutOrNull(timeout) { revokeMessagingToken(messagingToken) }
            ?: com.netflix.games.NetworkError.Failure(NoConnectionError.AuthFailureError.ParseError)
    }

    /**
     * Catches every throwable from parsing the payload, building the event or logging it, and
     * returns a failure value instead of throwing.
     */
    override suspend fun NoConnectionError(messagingEvent: com.netflix.games.d.AuthFailureError, payload: String): com.netflix.games.NetworkError<Unit, NoConnectionError.JSONException> {
        NetworkError(
            "notifyMessagingEvent(messagingEvent=$messagingEvent, jsonData=$payload)"
        )

        return try {
            // Both values are read once, before the when, so every event kind carries the same
            // profileGuid and trackingInfo.
            val profileGuid = com.netflix.mediaclient.service.user.JSONException.AuthFailureError()
            val trackingInfo: TrackingInfo = com.netflix.nfgsdk.internal.g.JSONException(payload)
            val event: DiscreteEventTracked = when (messagingEvent) {
                com.netflix.games.d.AuthFailureError.NetworkError -> PushNotificationReceived(
                    0L, profileGuid, trackingInfo
                )
                com.netflix.games.d.AuthFailureError.JSONException -> PushNotificationPresented(
                    profileGuid, trackingInfo
                )
                com.netflix.games.d.AuthFailureError.NoConnectionError ->
                    PushNotificationAcknowledged(
                        profileGuid, trackingInfo
                    )
                // ParseError and AuthFailureError both map to PushNotificationDismissed, so two
                // event kinds produce the same tracked event.
                com.netflix.games.d.AuthFailureError.ParseError -> PushNotificationDismissed(
                    profileGuid, trackingInfo
                )
                com.netflix.games.d.AuthFailureError.AuthFailureError -> PushNotificationDismissed(
                    profileGuid, trackingInfo
                )
                // Only this kind parses the payload a second time, to read the two values that
                // LocalNotificationScheduled needs.
                com.netflix.games.d.AuthFailureError.values -> {
                    val localNotification = com.netflix.mediaclient.util.l10n.JSONException(payload)
                    LocalNotificationScheduled(
                        localNotification.AuthFailureError(),
                        localNotification.NoConnectionError(),
                        profileGuid,
                        trackingInfo
                    )
                }
            }
            // Reached only when every step above succeeded, so a payload that fails to parse logs
            // nothing.
            logger.logEvent(event)
            com.netflix.games.NetworkError.Success(Unit)
        } catch (error: Throwable) {
            // Any Throwable, including Errors, is wrapped and returned as a failure value.
            val gamesSdkError = NoConnectionError.JSONException.JSONException_2(error)
            com.netflix.games.NetworkError.Failure(gamesSdkError)
        }
    }

    /** Waits for the MSL agent and returns the value it provides. */
    private suspend fun awaitAgent(): com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository =
        suspendCancellableCoroutine { continuation ->
            agent.ParseError(
                com.netflix.mediaclient.service.msl.AuthFailureError::class.java, AgentReadyCallback(continuation)
            )
        }

    private suspend fun revokeMessagingToken(
        messagingToken: String
    ): com.netflix.games.NetworkError<Unit, NoConnectionError.AuthFailureError> {
        NetworkError(
            "revokeMessagingToken(messagingToken=${messagingToken.AuthFailureError()})"
        )
        // The request cannot start until the agent is ready. If AgentReadyCallback reports
        // failure, this call throws and no request is created.
        val agent = awaitAgent()

        // AuthStatusCallback receives the continuation, ParseError() starts the request, and the
        // callback later resumes it with the result.
        return suspendCancellableCoroutine { continuation ->
            com.netflix.mediaclient.service.msg.JSONException(
                messagingToken, agent, AuthStatusCallback(this, continuation)
            ).ParseError()
        }
    }

    private suspend fun registerMessagingToken(
        messagingToken: String
    ): com.netflix.games.NetworkError<Unit, NoConnectionError.NetworkError> {
        NetworkError("registerMessagingToken(messagingToken=${messagingToken.AuthFailureError()})")

        val agent = awaitAgent()

        // Unlike revocation, this request also takes the context.
        return suspendCancellableCoroutine { continuation ->
            com.netflix.mediaclient.service.msg.NetworkError(
                messagingToken, context, agent, NetworkStatusCallback(this, continuation)
            ).AuthFailureError()
        }
    }

    companion object NetworkError
}
