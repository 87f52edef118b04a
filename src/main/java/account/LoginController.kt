/*
 * Builds a login mutation from LoginParams once, at construction, and sends it on an IO coroutine
 * each time startLogin is called. If the call throws, the failure goes straight to reportFailure.
 * Otherwise reportResponseErrors first records an analytics event when the response carries
 * GraphQL errors. handleLoginResponse then branches on the result's type name: it builds a
 * ProfileList on success or derives a failure status. Outcomes reach the LoginStateListener
 * through onLoginComplete, either as a ProfileList with SUCCESS or as null with a failure status.
 */
package account

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.discrete.game.mobile.SignedInFailedWithErrors
import com.netflix.cl.model.game.ErrorType
import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.LoginTypeMapper
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import app.lifecycle.ErrorCodes2 as ErrorCodes
import app.lifecycle.StatusErrorWithMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.graphql2.LoginResult
import app.graphql2.NgpLoginData
import app.graphql2.SavePreferredLanguageMutation
import profile.ProfileList
import app.graphql.input.ConfigRegistryHolder
import app.graphql.input.LoginFailureOperation
import schema.ResultItem
import app.graphql.input.StringPairOptionalInput
import app.graphql.input.ThreeOptionalInput

class LoginController(
    private val repository: GraphQLRepository,
    params: LoginParams,
    private val callback: LoginStateListener
) {

    /**
     * Built once from the constructor's params, so repeated startLogin calls resend the same
     * credentials and recaptcha values.
     */
    private val request = savePreferredLanguageMutation(params)

    companion object {

        // Shared by all instances; it turns a failure cause and message into a Status.
        private val statusMapper = StatusMapper()
    }

    /**
     * A null country code, recaptcha token or recaptcha error is sent as Optional.Absent and a
     * non-null one as Optional.Present; the recaptcha response time is always sent as Present.
     */
    private fun savePreferredLanguageMutation(params: LoginParams) =
        SavePreferredLanguageMutation(
            originalCredentials = StringPairOptionalInput(
                params.id,
                params.password,
                if(params.countryCode == null) Optional.Absent else Optional.Present(params.countryCode!!)
            ), codes =
                ThreeOptionalInput(
                    if(params.recaptchaResponseToken == null) Optional.Absent else Optional.Present(params.recaptchaResponseToken!!),
                    if(params.recaptchaError == null) Optional.Absent else Optional.Present(params.recaptchaError!!),
                    Optional.Present(params.recaptchaResponseTime)
                ),
            login_type = ConfigRegistryHolder.fromRawValue(
                // A login type of 0 is sent as type 5; LoginParams carries no login type, so 0.
                LoginTypeMapper.toRawValue(5)!!
            )
        )

    /**
     * Acts only when the response carries GraphQL errors. The recorded status starts as
     * UNEXPECTED_LOGIN_RESPONSE. It becomes SUCCESS if the data still holds a success result, or
     * comes from statusMapper for a failure result that has onLoginFailure. The event includes the
     * error list as text, and the listener is not called here.
     */
    private fun reportResponseErrors(response: ApolloResponse<NgpLoginData>) {
        if (response.hasErrors()) {
            var status: Status = ErrorCodes.UNEXPECTED_LOGIN_RESPONSE
            val w = response.data?.ngpLogin
            if (w?.__typename == ResultItem.type.name) {
                status = ErrorCodes.SUCCESS
            } else if (w?.__typename == LoginFailureOperation.type.name) {
                w!!.onLoginFailure?.let {
                    status = statusMapper.toStatus(it.cause, it.message)
                }
            }

            Logger.logEvent(
                ErrorOccurred(
                    null,
                    ErrorType.identity,
                    ErrorDetails(
                        status.statusCode.value.toString(),
                        status.statusCode.name,
                        null,
                        response.errors.toString(),
                        null
                    ),
                    NetflixPlatformProvider.gamePlaySessionId
                )
            )
        }
    }

    /**
     * A null result reports UNEXPECTED_LOGIN_RESPONSE; otherwise the type name picks the branch,
     * and an unrecognised type name also reports UNEXPECTED_LOGIN_RESPONSE.
     */
    private fun handleLoginResponse(w: LoginResult?) {
        if (w == null) {
            Log.error(LoginManager.decodeString(""), LoginManager.decodeString(""))
            reportFailure(ErrorCodes.UNEXPECTED_LOGIN_RESPONSE)
            return
        }
        when (w?.__typename) {
            // When onLoginSuccess is null, nothing in this block runs and the listener is not
            // called.
            ResultItem.type.name -> w!!.onLoginSuccess?.let {
                // Reject the login if any profile has no guid.
                it.account.accountFields.let {
                    if (it.tags.any { it.profileFields.primaryName == null }) {
                        Log.error(LoginManager.decodeString(""), "${LoginManager.decodeString("")}$w")
                        reportFailure(ErrorCodes.MISSING_PROFILE_GUID)
                        return
                    }
                }
                // The ProfileList is built from the account's tags and label and handed to the
                // listener with SUCCESS.
                ProfileList(
                    it.account.accountFields.tags,
                    it.account.accountFields.label
                ).let {
                    Log.debug(LoginManager.decodeString(""), "${LoginManager.decodeString("")}$it")
                    Log.debug(LoginManager.decodeString(""), "${LoginManager.decodeString("")}$it")

                    callback.onLoginComplete(it, ErrorCodes.SUCCESS)
                }
            }
            // When onLoginFailure is null, this block is skipped and no failure is reported.
            LoginFailureOperation.type.name -> w!!.onLoginFailure?.let{
                val status = statusMapper.toStatus(it.cause, it.message)
                Log.error(LoginManager.decodeString(""), "${LoginManager.decodeString("")}${w.onLoginFailure?.cause?.rawValue}" +
                        "${LoginManager.decodeString("")}${w.__typename}${LoginManager.decodeString("")}${status.statusCode.name}")
                reportFailure(status)
            }
            else -> {
                Log.error(LoginManager.decodeString(""), "${LoginManager.decodeString("")}${w?.__typename}")
                reportFailure(ErrorCodes.UNEXPECTED_LOGIN_RESPONSE)
            }
        }
    }

    /**
     * Each call launches a coroutine on a fresh IO scope, so the listener is called on a
     * background thread. A throwing mutate reports NETWORK_ERROR for network exceptions and
     * UNEXPECTED_ERROR otherwise, then returns without handling a response.
     */
    fun startLogin(){
        CoroutineScope(Dispatchers.IO).launch {
            val response = try {
                repository.mutate(request)
            } catch (e: Exception) {
                reportFailure(if (e is ApolloNetworkException) StatusErrorWithMessage(StatusCode.NETWORK_ERROR) else ErrorCodes.UNEXPECTED_ERROR)
                return@launch
            }
            // Error reporting runs before handling, so a response with both errors and data logs
            // an ErrorOccurred event and is still handled by its type name.
            reportResponseErrors(response)
            handleLoginResponse(response.data?.ngpLogin)
        }
    }

    /**
     * Logs a SignedInFailedWithErrors event under the password auth type, then passes a null
     * profile list and the status to the listener.
     */
    fun reportFailure(status: Status) {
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
        callback.onLoginComplete(null, status)
    }
}
