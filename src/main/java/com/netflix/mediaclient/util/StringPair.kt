package com.netflix.mediaclient.util

import app.lifecycle.StatusErrorWithMessage
import com.netflix.android.volley.NoConnectionError
import com.netflix.android.volley.ParseError
import com.netflix.android.volley.ServerError
import com.netflix.android.volley.TimeoutError
import com.netflix.android.volley.VolleyError
import com.netflix.mediaclient.StatusCode

/** The status that a failed Volley request reports, by the kind of its error. */
object StringPair {
    @JvmStatic
    fun toStatusError(error: VolleyError): StatusErrorWithMessage {
        val code = when (error) {
            is TimeoutError -> StatusCode.SOCKET_TIMEOUT
            is NoConnectionError -> StatusCode.NO_NETWORK
            is ServerError -> StatusCode.SERVER_ERROR
            is ParseError -> StatusCode.PARSE_ERROR
            else -> StatusCode.NETWORK_ERROR
        }
        return StatusErrorWithMessage(code).also { it.message = error.message }
    }
}
