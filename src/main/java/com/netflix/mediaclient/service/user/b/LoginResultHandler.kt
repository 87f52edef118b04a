/*
 * Builds a password sign-in mutation from the given LoginParams at construction, sends it on an IO
 * coroutine, and turns the reply into one call to ResultCallback. The init block packs the params
 * into the operation held in result. runMutation sends that operation through authError and passes
 * the response data to handleResult, which branches on the reply's type name. A success type
 * yields parsed account data with a fixed status. A failure type is mapped by StatusMapper. Any
 * other type, or an ApolloException, goes through reportStatus, which logs a
 * SignedInFailedWithErrors event before calling back with null data.
 */
package com.netflix.mediaclient.service.user.b

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.SignedInFailedWithErrors
import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.StatusTable
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.NoConnectionError
import com.netflix.mediaclient.service.webclient.model.leafs.NetworkError
import com.netflix.mediaclient.service.webclient.model.leafs.game.ParseError
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import com.netflix.nfgsdk.internal.graphql.data.VolleyError
import com.netflix.nfgsdk.internal.graphql.data.b.EngagementState
import com.netflix.nfgsdk.internal.graphql.data.b.logEvent
import com.netflix.nfgsdk.internal.graphql.data.b.removeContext
import com.netflix.nfgsdk.internal.graphql.data.b.removeExclusiveContext
import com.netflix.nfgsdk.internal.graphql.data.b.start
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed._u6e8u6e6u6e4

class LoginResultHandler(
    private val authError: GraphQLRepository,
    params: LoginParams,
    private val callback: ResultCallback
) {
    /**
     * The operation sent by runMutation; it is built once in init, so every call sends the same
     * inputs.
     */
    private val result: VolleyError

    private companion object {
        val statusMapper = StatusMapper()

        /**
         * Compares the type name from data.AuthFailureError() against two name values. The first
         * marks the success shape and the second the failure shape.
         */
        fun handleResult(handler: LoginResultHandler, data: VolleyError.JSONException?) {
            // Status sent along with successful account data; the failure branch shadows it with
            // the mapped status.
            val status = StatusTable.NetworkError as Status
            val type: String? = data?.AuthFailureError()
            val tag =
                _u6e8u6e6u6e4.`_۟ۦۥ`(7756)
            // A null data gives a null type, which matches neither name. It therefore falls to the
            // else branch and is reported with flushPriorityEvent.
            when (type) {
                logEvent.NoConnectionError.ParseError().name -> {
                    val result = data?.ParseError()
                    when {
                        result != null -> {
                            // Wraps the nested account payload into the NetworkError model that
                            // ResultCallback receives.
                            val loginResult =
                                ParseError.JSONException(result.NoConnectionError().ParseError())
                            Log.debug(tag, "Login success: accountData: $loginResult")
                            handler.callback.onResult(loginResult, status)
                        }
                        else -> {
                        }
                    }
                }
                removeContext.ParseError.ParseError().name -> {
                    val result = data?.NetworkError()
                    when {
                        result != null -> {
                            // Converts the server's reason into a Status; a reason with no listed
                            // case gets dumpSession.
                            val status = statusMapper.map(result.JSONException())
                            Log.error(
                                tag,
                                "Login failed: cause: ${result.JSONException().ParseError()}, " +
                                    "typename: $type, returned status: ${status.statusCode.name}"
                            )
                            // Failure goes through reportStatus, so the analytics event is logged
                            // before the callback gets null data.
                            handler.reportStatus(status)
                        }
                        else -> {
                        }
                    }
                }
                else -> {
                    Log.error(tag, "Login failed: unknown return type: $type")
                    handler.reportStatus(StatusTable.flushPriorityEvent as Status)
                }
            }
        }
    }

    // Maps the login failure reason returned by the server to the status reported to the callback.
    private class StatusMapper {
        /**
         * Each reason value has a fixed Status. For example, start.Request yields
         * flushPriorityEvent, the same status that handleResult uses for an unknown type name.
         */
        fun map(action: start) = when (action) {
            start.AuthFailureError -> StatusTable.cancelSession as Status
            start.NetworkError -> StatusTable.resetState as Status
            start.ParseError -> StatusTable.endSession as Status
            start.valueOf -> StatusTable.reportOnDiscreteEvent as Status
            start.ServerError -> StatusTable.reportOnStartSession as Status
            start.values -> StatusTable.getAllSnapshotsToSend as Status
            start.NoConnectionError -> StatusTable.setEventSender as Status
            start.Request -> StatusTable.flushPriorityEvent as Status
            else -> StatusTable.dumpSession as Status
        }
    }

    /**
     * Returns at once and the callback runs later on an IO thread. Each call starts a coroutine in
     * a fresh scope that nothing here keeps or cancels.
     */
    fun runMutation() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response =
                    authError.mutate(result).dataAssertNoErrors
                handleResult(
                    handler = this@LoginResultHandler,
                    data = response.ParseError()
                )
            } catch (e: ApolloException) {
                Log.error(
                    _u6e8u6e6u6e4.`_۟ۦۥ`(7756),
                    _u6e8u6e6u6e4.`_۟ۦۥ`(7757) + e.localizedMessage
                )
                // A network failure maps to CommandValue; any other ApolloException maps to
                // TrackingInfo.
                val code = if (e is ApolloNetworkException) StatusCode.CommandValue else StatusCode.TrackingInfo
                reportStatus(NetflixStatus(code) as Status)
            }
        }
    }

    /**
     * Shared by every failure path and always passes null data.
     */
    fun reportStatus(status: Status) {
        Logger.INSTANCE.logEvent(
            SignedInFailedWithErrors(
                ErrorDetails(status.statusCode.value.toString(), status.statusCode.name, null, null, null),
                AuthType.password
            )
        )
        callback.onResult(null, status)
    }

    /**
     * presentIfNotNull turns a null param into Optional.Absent, so unset fields are left out of
     * the request rather than sent as explicit nulls.
     */
    init {
        val context = params.AuthFailureError()
        val channelType = params.NetworkError()
        val uploadParams = Optional.presentIfNotNull(params.NoConnectionError())
        val exclusiveContext = removeExclusiveContext(context, channelType, uploadParams)
        val requestBody = Optional.presentIfNotNull(params.ParseError())
        val cryptoProvider = Optional.presentIfNotNull(params.`Request$ResourceLocationType`())
        val deviceGroup = Optional.presentIfNotNull(params.JSONException())
        val context2 = com.netflix.nfgsdk.internal.graphql.data.b.AcquisitionRecaptchaResult(requestBody, cryptoProvider, deviceGroup)
        val dimensions = EngagementState.AuthFailureError
        val location = params.values()
        // When params.values() is null or its JSONException() is null, the fallback from
        // NoConnectionError.JSONException is used.
        val interfaceCookie = location?.JSONException()
            ?: NoConnectionError.JSONException.JSONException()
        val write = dimensions.NetworkError(interfaceCookie)
        result = VolleyError(exclusiveContext, context2, write)
    }

    /**
     * networkResult is non-null only on the success path.
     */
    interface ResultCallback {
        fun onResult(networkResult: NetworkError?, status: Status)
    }
}
