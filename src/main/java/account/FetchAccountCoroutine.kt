/*
 * Requests an SSO token through a GraphQL mutation on the owner's repository and reports back
 * through the owner's callback. On success it passes the token to onSuccess. When anything in the
 * try block throws, it logs the exception, records an identity error event and passes a Status to
 * onFailure.
 */
package account

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.mobile.ErrorOccurred
import com.netflix.cl.model.game.mobile.Error
import com.netflix.cl.model.game.mobile.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import app.lifecycle.ErrorCodes2
import app.lifecycle.StatusErrorWithMessage
import model.CreateSsoTokenMutation

internal class FetchAccountCoroutine(private val owner: AccountSource) {
    suspend operator fun invoke() {
        try {
            val tokenOperation = CreateSsoTokenMutation()
            val result = owner.graphQLRepository.mutate(tokenOperation)
            // An exception thrown by onSuccess itself is also caught below and leads to onFailure.
            owner.callback.onSuccess(result.dataAssertNoErrors.ssoToken)
        } catch (exception: Exception) {
            Log.errorFormat(logTag, exception.localizedMessage ?: "", exception)
            // Network exceptions yield a NETWORK_ERROR status; for anything else the when yields
            // null and the elvis substitutes ErrorCodes2.UNEXPECTED_ERROR.
            val status: Status = when (exception) {
                is ApolloNetworkException -> {
                    val networkError = StatusErrorWithMessage(StatusCode.NETWORK_ERROR)
                    networkError
                }

                else -> null
            } ?: ErrorCodes2.UNEXPECTED_ERROR

            Logger.logEvent(
                ErrorOccurred(
                    ErrorType.identity,
                    Error(
                        status.statusCode.name,
                        status.statusCode.value.toString(),
                        false,
                        null,
                    ),
                )
            )

            owner.callback.onFailure(status)
        }
    }

    private companion object {
        /**
         * Computed once when the companion is initialized, not on each failure.
         */
        private val logTag = AccountStringDecryptor.decrypt("")
    }
}
