/*
 * Runs NgpLoginConfigurationQuery on an IO coroutine and hands the data to ResponseCallback only
 * after validating it. handleResponse checks three parts in order: the data itself,
 * data.JSONException() and data.NoConnectionError(). The first missing part ends the call with
 * onFailure(StatusTable.isDisabled), and onSuccess is reached only when all three are present.
 * Exceptions thrown during the request go through handleFailure instead. handleFailure logs a
 * SignedInFailedWithErrors event with the password auth type before forwarding the status.
 */
package com.netflix.mediaclient.service.user.b

import android.content.Context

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
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import unnamed._u6e8u6e6u6e4

/**
 * Fetches the login configuration through the NgpLoginConfiguration query.
 */

internal class ParseError(
    context: Context,
    val graphQLRepository: GraphQLRepository,
    private val responseCallback: ResponseCallback,
) {
    /**
     * onSuccess only ever receives data whose three checked parts are non-null.
     */
    interface ResponseCallback {
        fun onSuccess(response: NgpLoginConfigurationQuery.Data)

        fun onFailure(status: Status)
    }

    /**
     * Each call starts a new coroutine on a new IO scope, so both callback methods are invoked on
     * an IO thread.
     */
    fun fetchLoginConfiguration() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val query = NgpLoginConfigurationQuery()
                Log.debug(
                    _u6e8u6e6u6e4.`_۟ۦۥ`(7774),
                    "Query: ${query.document()}",
                )
                // The response's data may be null. GraphQL errors are not asserted here, so a
                // response with errors but usable data still passes validation.
                val response = graphQLRepository.query(query)
                handleResponse(this@ParseError, response.data)
            } catch (e: Exception) {
                Log.error(
                    _u6e8u6e6u6e4.`_۟ۦۥ`(7774),
                    _u6e8u6e6u6e4.`_۟ۦۥ`(7775) + e.localizedMessage,
                )
                // ApolloNetworkException maps to StatusCode.ParseError; every other exception,
                // including one thrown by the callback, maps to NetworkConnection.
                handleFailure(
                    this@ParseError,
                    NetflixStatus(
                        if (e is ApolloNetworkException) {
                            StatusCode.ParseError
                        } else {
                            StatusCode.NetworkConnection
                        },
                    ),
                )
            }
        }
    }

    companion object {
        fun handleResponse(
            callback: ParseError,
            data: NgpLoginConfigurationQuery.Data?,
        ) {
            // Null data, a missing configuration and missing countries all produce the same
            // isDisabled status, so only the log shows which check failed.
            if (data == null) {
                Log.error(
                    _u6e8u6e6u6e4.`_۟ۦۥ`(7774),
                    "NgpLoginConfigurationResponse is missing data",
                )
                callback.responseCallback.onFailure(StatusTable.isDisabled)
                return
            }
            if (data.JSONException() == null) {
                Log.error(
                    _u6e8u6e6u6e4.`_۟ۦۥ`(7774),
                    "NgpLoginConfigurationResponse is missing acquisitionLoginConfiguration",
                )
                callback.responseCallback.onFailure(StatusTable.isDisabled)
                return
            }
            // Logged only after the configuration is known to be non-null.
            Log.info(
                _u6e8u6e6u6e4.`_۟ۦۥ`(7774),
                "NgpLoginConfigurationResponse acquisitionLoginConfiguration=${data.JSONException()}",
            )
            if (data.NoConnectionError() == null) {
                Log.error(
                    _u6e8u6e6u6e4.`_۟ۦۥ`(7774),
                    "NgpLoginConfigurationResponse are missing in countries",
                )
                callback.responseCallback.onFailure(StatusTable.isDisabled)
                return
            }
            callback.responseCallback.onSuccess(data)
        }

        /**
         * Reached only from the exception path; validation failures in handleResponse log no
         * SignedInFailedWithErrors event.
         */
        fun handleFailure(
            callback: ParseError,
            status: Status,
        ) {
            Log.error(
                _u6e8u6e6u6e4.`_۟ۦۥ`(7774),
                "NgpSSOLoginRequest: onFailure $status",
            )
            Logger.INSTANCE.logEvent(
                SignedInFailedWithErrors(
                    ErrorDetails(
                        status.statusCode.value.toString(),
                        status.statusCode.name,
                        null,
                        null,
                        null,
                    ),
                    AuthType.password,
                ),
            )
            // Runs after the analytics event, so the event is recorded even if the callback
            // throws.
            callback.responseCallback.onFailure(status)
        }
    }
}
