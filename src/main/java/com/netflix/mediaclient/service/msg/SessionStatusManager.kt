/*
 * Each fetchStatus call sends one GraphQL mutation, keyed only by sessionId, on an IO coroutine
 * and reports the result through the listener. It reads the response's plain data, which may be
 * null. Exceptions are handled inline: the code logs with FetchStatusCoroutine's tag and prefix,
 * emits an ErrorOccurred analytics event and calls onError. Failures found in the response itself
 * only log and call onError, with no analytics event.
 */
package com.netflix.mediaclient.service.msg

import app.lifecycle.ErrorCodes2
import app.lifecycle.StatusErrorWithMessage

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.graphql2.ArgumentMutation
import app.graphql2.RevokePushConsentData

/**
 * Sends the status mutation for the session and reports the outcome to the listener.
 */
class SessionStatusManager(val sessionId: String, private val repository: GraphQLRepository, listener: SessionStatusCallback) {

    private val listener: SessionStatusCallback = listener

    fun fetchStatus() {
        // Each call creates a new scope that nothing here cancels, and callbacks run on an IO
        // thread.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                repository.mutate(
                    ArgumentMutation(sessionId)
                ).data.let {
                    onStatusResponse(
                        data = it
                    )
                }
            } catch (e: Exception) {
                // Network failures become NETWORK_ERROR and all other exceptions become
                // PUSH_CONSENT_REVOKE_ERROR. Inside with, this and statusCode refer to the built
                // error object.
                with(
                    StatusErrorWithMessage(
                        if (e is ApolloNetworkException) StatusCode.NETWORK_ERROR else StatusCode.PUSH_CONSENT_REVOKE_ERROR
                    )
                ) {
                    Log.error(FetchStatusCoroutine.logTag, "${FetchStatusCoroutine.statusPrefix}$this")
                    Logger.logEvent(
                        ErrorOccurred(
                            null,
                            ErrorType.notification,
                            ErrorDetails(
                                statusCode.name,
                                statusCode.value.toString(),
                                false,
                                null,
                                null
                            ),
                            NetflixPlatformProvider.gamePlaySessionId
                        )
                    )
                    listener.onError(this)
                }
            }
        }
    }

    private fun onStatusResponse(data: RevokePushConsentData?) {
        // A null data, revokePushConsent or infos falls through to the run block. A non-empty list
        // counts as success only when its first entry's flag is true.
        data?.revokePushConsent?.infos?.let {
            if (it.isNotEmpty() && it[0]?.success == true) {
                listener.onSuccess()
            } else {
                Log.error(FetchSessionCoroutine.decodeString(value = ""), FetchSessionCoroutine.decodeString(value = ""))
                // Both failure branches send the same pushConsentRevokeFailed error, so the
                // listener cannot tell them apart.
                listener.onError(ErrorCodes2.pushConsentRevokeFailed)
            }
        } ?: kotlin.run {
            Log.error(FetchSessionCoroutine.decodeString(value = ""), FetchSessionCoroutine.decodeString(value = ""))
            listener.onError(ErrorCodes2.pushConsentRevokeFailed)
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }

}
