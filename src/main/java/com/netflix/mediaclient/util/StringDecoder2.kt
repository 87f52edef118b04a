package com.netflix.mediaclient.util

import android.os.Bundle
import app.lifecycle.StatusErrorWithMessage
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status

/**
 * Reads back the status that the error screen's arguments carry: its code (or [parseErrorInfo]'s
 * errorCode when the arguments hold none), whether its message shows, and the message.
 */
object StringDecoder2 {
    private val statusCodeKey = decode("")
    private val showStatusMessageKey = decode("")
    private val messageKey = decode("")

    @JvmStatic
    fun parseErrorInfo(arguments: Bundle, errorCode: Int): Status {
        val code = arguments.getInt(statusCodeKey, errorCode)
        return StatusErrorWithMessage(StatusCode.values().firstOrNull { it.value == code } ?: StatusCode.UNKNOWN).apply {
            retryable = arguments.getBoolean(showStatusMessageKey)
            message = arguments.getString(messageKey)
        }
    }

    @JvmStatic
    fun decode(s: String): String = s
}
