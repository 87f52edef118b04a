/*
 * Each fetchSession call runs one GraphQL mutation on an IO coroutine and turns the outcome into
 * listener callbacks. On a normal return, the response data, taken after the no-errors assertion,
 * goes to onSessionResponse, which checks the first info entry's success flag. Any exception goes
 * instead to reportError, which logs, emits an ErrorOccurred analytics event and then notifies the
 * listener. Every listener callback runs on the IO dispatcher thread, not on the caller's thread.
 */
package com.netflix.mediaclient.service.msg

import android.content.Context
import app.lifecycle.ErrorCodes2
import app.lifecycle.ErrorInfo
import app.lifecycle.StatusErrorWithMessage

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.util.AppUtils
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.graphql2.RegisterPushConsentData
import app.graphql2.UpdateStringsMutation

/**
 * Sends the session mutation for this device and reports the outcome to the listener.
 */
class GamePlaySessionManager(val sessionId: String, context: Context, private val repository: GraphQLRepository, listener: GamePlaySessionCallback) {

    private val listener: GamePlaySessionCallback = listener

    /**
     * The device id is read once at construction, and the context itself is not kept afterwards.
     */
    private val deviceId: String = AppUtils.getDeviceId(context)

    fun fetchSession() {
        // Each call creates a new scope that nothing in this class holds or cancels, so repeated
        // calls run side by side.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                repository.mutate(
                    UpdateStringsMutation(sessionId, deviceId)
                ).dataAssertNoErrors.let {
                    onSessionResponse(
                        data = it
                    )
                }
            } catch (e: Exception) {
                // A network failure maps to NETWORK_ERROR. Any other exception thrown by the
                // mutation, the assertion or the response handling maps to
                // PUSH_CONSENT_REGISTER_ERROR.
                reportError(
                    errorInfo = StatusErrorWithMessage(
                        if (e is ApolloNetworkException) StatusCode.NETWORK_ERROR else StatusCode.PUSH_CONSENT_REGISTER_ERROR
                    )
                )
            }
        }
    }

    private fun onSessionResponse(data: RegisterPushConsentData) {
        data.registerPushConsent.infos?.let {
            // Success needs a non-empty list whose first entry has success equal to true. An empty
            // list, a null first entry, or a false or null flag all go through reportError.
            if (it.isNotEmpty() && it[0]?.success == true) {
                listener.onSuccess()
            } else {
                Log.error(FetchSessionCoroutine.decodeString(value = ""), FetchSessionCoroutine.decodeString(value = ""))
                reportError(
                    errorInfo = ErrorCodes2.pushConsentRegisterFailed
                )
            }
        } ?: kotlin.run {
            Log.error(FetchSessionCoroutine.decodeString(value = ""), FetchSessionCoroutine.decodeString(value = ""))
            // When infos is null, the listener is told directly and no analytics event is sent,
            // unlike the reportError path.
            listener.onError(ErrorCodes2.pushConsentRegisterFailed)
        }
    }

    private fun reportError(errorInfo: ErrorInfo) {
        // Logs the error info after a decoded prefix. Then it sends an event carrying the status
        // code's name and numeric value, tagged with the platform's current gameplay session id,
        // before it calls onError.
        Log.error(FetchSessionCoroutine.decodeString(value = ""), FetchSessionCoroutine.decodeString(value = "") + errorInfo)
        Logger.logEvent(
            ErrorOccurred(
                null,
                ErrorType.notification,
                ErrorDetails(
                    errorInfo.statusCode.name,
                    errorInfo.statusCode.value.toString(),
                    false,
                    null,
                    null
                ),
                NetflixPlatformProvider.gamePlaySessionId
            )
        )
        listener.onError(errorInfo)
    }

    companion object {
        const val DEFAULT_CODE = 0
    }

}
