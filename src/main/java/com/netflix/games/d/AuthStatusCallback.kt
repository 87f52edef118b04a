/*
 * Resumes the suspended revokeMessagingToken call with the outcome of the request. JSONException
 * signals success and ParseError signals failure, and only one may run because the continuation
 * can resume only once.
 */
package com.netflix.games.d

import com.netflix.mediaclient.android.app.Status

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

import unnamed._u6e8u6e6u6e4

/** Completes a messaging token revocation request. */
internal class AuthStatusCallback(
    private val owner: ServerError,
    private val continuation: Continuation<
        com.netflix.games.NetworkError<Unit, NoConnectionError.AuthFailureError>>
) : com.netflix.mediaclient.service.msg.JSONException.NoConnectionError {
    override fun JSONException() {
        owner.NetworkError(_u6e8u6e6u6e4.`_۟ۦۥ`(7173))
        continuation.resume(com.netflix.games.NetworkError.Success(Unit))
    }

    override fun ParseError(status: Status) {
        owner.NetworkError(_u6e8u6e6u6e4.`_۟ۦۥ`(7174) + status)

        // The failure pairs the code from status.statusCode.value with the
        // message from status.message, and
        // NoConnectionError.AuthFailureError.JSONException wraps them.
        val errorCode = status.statusCode.value
        val errorMessage = status.message
        val error = NoConnectionError.AuthFailureError.JSONException(errorCode, errorMessage)

        continuation.resume(com.netflix.games.NetworkError.Failure(error))
    }
}
