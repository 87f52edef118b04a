/*
 * Consumes an SSO token for a client id through the GraphQL client and reports the outcome to a
 * listener. JSONException() starts an IO coroutine that builds a removeContext request, sends it
 * unauthenticated, and passes the response to handleNetworkResult. That method routes by the
 * result's type name: a success type becomes a leaf model for listener.NetworkError, and a failure
 * type is mapped to a NetflixStatus by the companion. Unknown types and thrown exceptions go
 * through reportFailure, which logs a SignedInFailedWithErrors event before calling
 * listener.NoConnectionError. All listener callbacks run on the IO coroutine.
 */
package com.netflix.mediaclient.service.user.b

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.SignedInFailedWithErrors
import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.graphql.data.b.DeepLinkSharedContext
import com.netflix.nfgsdk.internal.graphql.data.b.EngagementState
import com.netflix.nfgsdk.internal.graphql.data.b.MobileConnection
import com.netflix.nfgsdk.internal.graphql.data.b.prepareForSending
import com.netflix.nfgsdk.internal.graphql.data.removeContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import unnamed._u6e8u6e6u6e4

/**
 * Request to consume an SSO token via the NGP client
 */
class AuthFailureError(
  private val clientId: String,
  private val userToken: String?,
  private val graphClient: com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository,
  private val listener: ParseError
) {

  /**
   * If a matched branch finds no payload, neither callback fires.
   */
  interface ParseError {
    fun NetworkError(result: com.netflix.mediaclient.service.webclient.model.leafs.NetworkError)
    fun NoConnectionError(status: Status)
  }

  companion object JSONException {
    /**
     * Convert a consume ssoToken error to a user service error code
     */
    fun NetworkError(
      error: prepareForSending,
      cause: removeContext.ParseError?
    ): NetflixStatus {
      // For example, prepareForSending.JSONException maps to StatusCode.isDebug. Any value that is
      // not listed maps to flushPriorityEvent.
      val status = when (error) {
        prepareForSending.ParseError -> NetflixStatus(StatusCode.alertSender)
        prepareForSending.JSONException -> NetflixStatus(StatusCode.isDebug)
        prepareForSending.NoConnectionError -> NetflixStatus(StatusCode.trackingInfo)
        else -> NetflixStatus(StatusCode.flushPriorityEvent)
      }
      // The cause's value is attached and the flag is set only when JSONException() is non-null. A
      // null cause leaves the bare status.
      cause?.JSONException()?.let {
        status.setMessage(it)
        status.setRetryable(true)
      }
      return status
    }
  }

  private val TAG = _u6e8u6e6u6e4.`_۟ۦۥ`(7751)

  /**
   * Execute the token consumption request and handle the result
   */
  fun JSONException() {
    CoroutineScope(Dispatchers.IO).launch {
      try {
        val ssoTokenArg = removeContext(
          clientId,
          EngagementState.ParseError,
          userToken
        )
        Log.debug(TAG, _u6e8u6e6u6e4.`_۟ۦۥ`(7750) + ssoTokenArg.document())

        // The request is sent with unauthenticated = true, since this call happens before the user
        // is signed in.
        val result = graphClient.mutate(ssoTokenArg, requestUserTokens = true)

        // Any exception thrown here is caught below and reported as a failure, including one
        // thrown by the listener's success callback.
        result.dataAssertNoErrors.also {
          handleNetworkResult(it)
        }
      } catch (e: Exception) {
        Log.debugFormat(TAG, e.localizedMessage ?: "", e)
        // Only ApolloNetworkException maps to StatusCode.ParseError. Every other exception maps to
        // the shared Logger$State status.
        val status: Status = if (e is ApolloNetworkException) {
          NetflixStatus(StatusCode.ParseError)
        } else {
          com.netflix.mediaclient.android.app.StatusTable.`Logger$State`
        }
        reportFailure(status)
      }
    }
  }

  /**
   * Handle a network result from consuming an sso token
   */
  private fun handleNetworkResult(result: removeContext.NetworkError) {
    val ssoTokenConsumedResult = result.JSONException()

    // A null result gives a null typeName, which matches neither named branch and falls to else.
    val typeName = ssoTokenConsumedResult?.NoConnectionError()
    when (typeName) {
      // Each branch compares the response type name against the name of these generated types, so
      // renaming either side silently moves results into else.
      MobileConnection.ParseError.NoConnectionError().name -> {
        ssoTokenConsumedResult
          ?.NetworkError()?.let {
            listener.NetworkError(
              com.netflix.mediaclient.service.webclient.model.leafs.game.ParseError.JSONException(
                it.NetworkError().AuthFailureError()
              )
            )
          }
      }
      DeepLinkSharedContext.NoConnectionError.ParseError().name -> {
        ssoTokenConsumedResult
          ?.ParseError()?.let { ssoFailure ->
            val status = NetworkError(ssoFailure.NetworkError(), ssoFailure.ParseError())

            Log.error(
              TAG,
              "got error. cause=" + ssoFailure.NetworkError()
                .AuthFailureError() + " status=" + status
            )

            reportFailure(status)
          }
      }
      else -> {
        Log.error(TAG, _u6e8u6e6u6e4.`_۟ۦۥ`(7753) + ssoTokenConsumedResult?.NoConnectionError())
        // An unrecognized type name is reported with the same Logger$State status that is used for
        // non-network exceptions.
        reportFailure(com.netflix.mediaclient.android.app.StatusTable.`Logger$State`)
      }
    }
  }

  /**
   * Report a failure to the listener
   */
  private fun reportFailure(status: Status) {
    Log.error(TAG, "NgpSSOLoginRequest: onFailure $status")
    // ErrorDetails is filled from the status code's value as text and its name, and the
    // remaining three fields are left null.
    Logger.INSTANCE.logEvent(SignedInFailedWithErrors(
      ErrorDetails(
        status.statusCode.value.toString(),
        status.statusCode.name,
        null,
        null,
        null
      ),
      AuthType.sso
    ))
    // The listener is called after the event is logged, so the failure is recorded even if the
    // callback throws.
    listener.NoConnectionError(status)
  }
}
