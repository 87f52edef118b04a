/*
 * Resumes the suspended registerMessagingToken call with the outcome of the request. JSONException
 * signals success and NetworkError signals failure, and only one may run because the continuation
 * can resume only once.
 */
package com.netflix.games.d

import com.netflix.mediaclient.android.app.Status

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

import unnamed._u6e8u6e6u6e4

/** Completes a messaging token registration request. */
internal class NetworkStatusCallback(
    private val owner: ServerError,
    private val continuation:
        Continuation<com.netflix.games.NetworkError<Unit, NoConnectionError.NetworkError>>
) :
    com.netflix.mediaclient.service.msg.NetworkError.ParseError {
    override fun JSONException() {
        owner.NetworkError(_u6e8u6e6u6e4.`_۟ۦۥ`(7170))
        continuation.resume(com.netflix.games.NetworkError.Success(Unit))
    }

    override fun NetworkError(status: Status) {
        owner.NetworkError(_u6e8u6e6u6e4.`_۟ۦۥ`(7172) + status)

        // The failure pairs the code from status.statusCode.value with the
        // message from status.message, and NoConnectionError.NetworkError.ParseError
        // wraps them.
        val errorCode = status.statusCode.value
        val errorMessage = status.message
        val error = NoConnectionError.NetworkError.ParseError(errorCode, errorMessage)

        continuation.resume(com.netflix.games.NetworkError.Failure(error))
    }
}
