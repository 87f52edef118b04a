/*
 * Sends a logout mutation on an IO coroutine and reports the outcome to an optional
 * LogoutRequestCallback. A response with errors or no data throws from dataAssertNoErrors. That
 * failure, like a network failure, is logged, recorded as an ErrorOccurred event and passed to the
 * callback with a null message. Otherwise handleLogoutResponse branches on the result's type name:
 * success passes the server message with SUCCESS, while a failure result or an unknown type
 * records an event and passes LOGOUT_FAILED. Because the callback is nullable, every call to it is
 * skipped when none was given.
 */
package account

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import app.lifecycle.ErrorCodes2 as ErrorCodes
import app.lifecycle.StatusErrorWithMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logout.LogoutRequestCallback
import app.graphql2.EmptyMutation
import app.graphql2.LogoutResultData
import app.graphql.input.LogoutFailureOperation
import app.graphql.input.LogoutSuccessOperation

class LogoutManager(
    private val repository: GraphQLRepository,
    private val callback: LogoutRequestCallback?
) {

    /**
     * One mutation instance is built per manager, without arguments, and reused by every
     * startLogout call.
     */
    private val session = EmptyMutation()

    companion object {

        // Decoded once when the companion is initialised and used only by the exception path in
        // startLogout.
        private lateinit var errorPrefix: String
        private lateinit var logTag: String

        init { initStrings(false) }

        private fun initStrings(reload: Boolean) {
            if (reload) {
                initStrings(false)
            }
            errorPrefix = LoginManager.decodeString("")
            logTag = LoginManager.decodeString("")
        }
    }

    /**
     * A null result falls to the else branch, because its type name then reads as null.
     */
    private fun handleLogoutResponse(c: LogoutResultData?) {
        when (c?.typename) {
            LogoutSuccessOperation.type.name -> {
                // The message is null when onNGPLogoutSuccess is missing, and the callback still
                // receives SUCCESS in that case.
                c!!.onNGPLogoutSuccess?.message.also { message ->
                    Log.debug(LoginManager.decodeString(""), "${LoginManager.decodeString("")}$message")
                    callback?.onLogoutRequestDone(message, ErrorCodes.SUCCESS)
                }
            }

            // This branch always reports LOGOUT_FAILED and passes the server's reason, which is
            // null when onNGPLogoutFailure is absent.
            LogoutFailureOperation.type.name -> ErrorCodes.LOGOUT_FAILED.let { status ->
                c!!.onNGPLogoutFailure?.reason.also { reason ->
                    Log.errorFormat(
                        LoginManager.decodeString(""), LoginManager.decodeString(""),
                        reason
                    )
                    Logger.logEvent(
                        ErrorOccurred(
                            null,
                            ErrorType.identity,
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
                    callback?.onLogoutRequestDone(reason, status)
                }
            }

            else -> {
                // An unrecognised or null type name is treated as a logout failure with no
                // message.
                Log.error(LoginManager.decodeString(""), "${LoginManager.decodeString("")}${c?.typename}")
                ErrorCodes.LOGOUT_FAILED.let { status ->
                    Logger.logEvent(
                        ErrorOccurred(
                            null,
                            ErrorType.identity,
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
                    callback?.onLogoutRequestDone(null, status)
                }
            }
        }
    }

    fun startLogout() {
        // Each call launches a coroutine on a new IO scope, so the callback runs on a background
        // thread.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = repository.mutate(session)
                val logoutData = response.dataAssertNoErrors.logout
                handleLogoutResponse(logoutData)
            } catch (e: Exception) {
                Log.error(logTag, "$errorPrefix${e.localizedMessage}")
                // Network exceptions map to NETWORK_ERROR. Anything else, including the error from
                // dataAssertNoErrors and any exception from handleLogoutResponse or the callback,
                // maps to INTERNAL_ERROR.
                val errorStatus = StatusErrorWithMessage(
                    when (e) {
                        is ApolloNetworkException -> StatusCode.NETWORK_ERROR
                        else -> StatusCode.INTERNAL_ERROR
                    }
                )
                Logger.logEvent(
                    ErrorOccurred(
                        null,
                        ErrorType.identity,
                        ErrorDetails(
                            errorStatus.statusCode.value.toString(),
                            errorStatus.statusCode.name,
                            null,
                            null,
                            null
                        ),
                        NetflixPlatformProvider.gamePlaySessionId
                    )
                )

                callback?.onLogoutRequestDone(null, errorStatus)
            }
        }
    }
}
