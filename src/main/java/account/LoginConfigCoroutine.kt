/*
 * Fetches the login configuration through the owner's GraphQL repository and passes the response
 * data to the owner's handleLoginConfig. If anything throws, it logs the error, maps the exception
 * to a status, records a password sign-in failure event and reports the status to the owner's
 * navigator as a failed authorization. The owner LoginManager supplies the repository, the
 * handler, the navigator and the string decoder used for the log tag and message prefixes.
 */
package account

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.SignedInFailedWithErrors
import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import app.lifecycle.StatusErrorWithMessage

class LoginConfigCoroutine(private val owner: LoginManager) {

    /**
     * The log tag and prefixes are decoded once, when the companion is first initialised, and
     * every run reuses them.
     */
    companion object {
        private lateinit var errorPrefix: String
        private lateinit var statusPrefix: String
        private lateinit var logTag: String

        init {
            initStrings(false)
        }

        private fun initStrings(reload: Boolean) {
            if (reload) {
                initStrings(false)
            }
            logTag = LoginManager.decodeString("")
            statusPrefix = LoginManager.decodeString("")
            errorPrefix = LoginManager.decodeString("")
        }
    }


    /**
     * Exceptions thrown inside handleLoginConfig are caught along with query failures, so a
     * failure in the handler also ends in authorizationFailed.
     */
    suspend fun run() {
        try {
            val response =
                owner.graphQLRepository.query(NgpLoginConfigurationQuery())
            owner.handleLoginConfig(response.data as NgpLoginConfigurationQuery.Data?)

        } catch (e: Exception) {
            Log.error(logTag, "$errorPrefix${e.localizedMessage}")
            // Only a network exception maps to NETWORK_ERROR; any other exception, including a
            // failed cast of the response data, becomes UNKNOWN_FAILURE.
            val status: Status = StatusErrorWithMessage(
                when (e) {
                    is ApolloNetworkException -> StatusCode.NETWORK_ERROR
                    else -> StatusCode.UNKNOWN_FAILURE
                }
            )
            Log.error(logTag, "$statusPrefix$status")
            Logger.logEvent(
                SignedInFailedWithErrors(
                    ErrorDetails(
                        status.statusCode.value.toString(),
                        status.statusCode.name,
                        null,
                        null,
                        null
                    ),
                    AuthType.password
                )
            )
            owner.navigator.authorizationFailed(status)
        }
    }
}
