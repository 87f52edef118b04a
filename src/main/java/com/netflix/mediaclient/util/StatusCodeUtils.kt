package com.netflix.mediaclient.util

import com.netflix.mediaclient.StatusCode

/**
 * Checks on status codes.
 */
object StatusCodeUtils {
    /** A failure of the network or of the server's availability, which may pass when retried. */
    @JvmStatic
    fun isTransient(code: StatusCode?): Boolean = when (code) {
        StatusCode.NETWORK_ERROR, StatusCode.NO_NETWORK, StatusCode.NETWORK_UNAVAILABLE, StatusCode.UNKNOWN_HOST,
        StatusCode.SOCKET_TIMEOUT, StatusCode.CONNECTION_FAILED, StatusCode.SERVER_ERROR, StatusCode.BAD_GATEWAY,
        StatusCode.THROTTLED, StatusCode.API_UNAVAILABLE, StatusCode.MSL_RETRIES_EXHAUSTED -> true
        else -> false
    }
}
