/*
 * Runs one SSO sign-in mutation and turns every outcome into a LoginResult. signIn sends the
 * UserMutation built from userId and type. handleResponse branches on the response typename:
 * success builds a ProfileList with OK, and an error result maps its cause through
 * ErrorStatusMapper. All other cases go to handleError. Every failure path logs a
 * SignedInFailedWithErrors event through Logger and returns a null account.
 */
package account

import app.graphql.input.FieldKind
import app.graphql.input.SignInErrorType
import app.graphql.input.SignInSuccessType
import app.lifecycle.ErrorCodes2
import app.lifecycle.ErrorInfo
import app.lifecycle.StatusErrorWithMessage
import app.tracking2.AuthEventSink
import app.tracking2.EventLogger
import com.netflix.nfgsdk.internal.graphql.impl.GraphQLRepositoryImpl as ClientConfig
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.SignedInFailedWithErrors
import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import app.graphql2.SsoLoginData
import app.graphql2.UserMutation
import app.graphql2.ValueHolder
import profile.ProfileList

class SignInTask(
        userId: String,
        type: String?,
        repository: ClientConfig,
        listener: AuthEventSink,
) {
    /**
     * The constructor takes the concrete repository implementation, but the task only uses it
     * through the GraphQLRepository interface.
     */
    val repository: GraphQLRepository = repository
    val listener: AuthEventSink = listener
    val request = UserMutation(userId, type)

    companion object {
        fun mapError(errorType: FieldKind, details: ValueHolder?): ErrorInfo =
            ErrorStatusMapper.mapErrorCode(errorType, details)
    }

    /**
     * A null exception, passed when the response has an unexpected shape, gives UNEXPECTED_ERROR.
     * Only ApolloNetworkException maps to NETWORK_ERROR.
     */
    fun handleError(e: Exception?): LoginResult {
        Log.errorFormat(LoginManager.decodeString(""), e?.localizedMessage ?: "", e)
        val errorInfo: ErrorInfo = when {
            e is ApolloNetworkException -> StatusErrorWithMessage(StatusCode.NETWORK_ERROR)
            else -> {
                ErrorCodes2.UNEXPECTED_ERROR
            }
        }
        // When there is no exception message, the status code's name is used as the description,
        // and the stack trace is null.
        val details = ErrorDetails(
            e?.message ?: errorInfo.statusCode.name,
            errorInfo.statusCode.value.toString(),
            null,
            e?.stackTraceToString(),
            null,
        )
        val errors = SignedInFailedWithErrors(details, AuthType.sso)
        // The cast throws ClassCastException if the listener is not an EventLogger, and that
        // happens before the event is logged.
        listener as EventLogger
        Logger.INSTANCE.logEvent(errors)
        return LoginResult(null, errorInfo)
    }

    fun handleResponse(data: SsoLoginData): LoginResult {
        val result = data.ssoLogin
        val typename = result?.typename
        if (typename == SignInSuccessType.type.name) {
            // The result is non-null here because a null result would have given a null typename.
            val success = result!!.success
            if (success != null) {
                val fragment = success.account.accountFields
                val accountData = ProfileList(fragment.tags, fragment.label)
                val message = LoginManager.decodeString("") + accountData
                Log.debug(LoginManager.decodeString(""), message)
                return LoginResult(accountData, ErrorCodes2.OK)
            }
        } else if (typename == SignInErrorType.type.name) {
            val failure = result!!.failure
            if (failure != null) {
                // The raw cause is converted with safeValueOf before mapping. A localized string,
                // when present, becomes the status message and marks the status retryable.
                val status = mapError(FieldKind.safeValueOf(failure.cause.rawValue), failure.localizedString?.let { ValueHolder(it.value) })
                Log.error(
                    LoginManager.decodeString(""),
                    LoginManager.decodeString("") + failure.cause.rawValue + LoginManager.decodeString("") + status
                )
                val details = ErrorDetails(
                    failure.cause.name,
                    status.statusCode.value.toString(),
                    null,
                    null,
                    null,
                )
                val errors = SignedInFailedWithErrors(details, AuthType.sso)
                listener as EventLogger
                Logger.INSTANCE.logEvent(errors)
                return LoginResult(null, status)
            }
        } else {
            // An unknown typename is logged and then handled as an unexpected error below.
            Log.error(LoginManager.decodeString(""), LoginManager.decodeString("") + data.ssoLogin?.typename)
        }
        // Reached when a success or failure payload is null or the typename is unknown.
        return handleError(null)
    }

    suspend fun signIn(): LoginResult {
        // Two separate try blocks split request failures from response-handling failures. Both go
        // through handleError, so either kind returns a failed LoginResult instead of throwing.
        val response = try {
            repository.mutate(request, requestUserTokens = true)
        } catch (e: Exception) {
            return handleError(e)
        }
        return try {
            // dataAssertNoErrors throws when the response has GraphQL errors or no data, so such
            // responses take the catch path.
            handleResponse(response.dataAssertNoErrors)
        } catch (e: Exception) {
            handleError(e)
        }
    }
}
