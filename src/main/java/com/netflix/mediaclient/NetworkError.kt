/*
 * Reports errors as ErrorOccurred events through Logger.logEvent. Each public entry point turns
 * either a Status or a plain message into a detail text and a title. All of them then go through
 * send, which wraps these in ErrorDetails with the error name and tags the event with the current
 * gamePlaySessionId.
 */
package com.netflix.mediaclient

import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider

object NetworkError {
    /**
     * The name goes in the fourth ErrorDetails slot, after the text, the title and the user flag;
     * the event's first argument and the last ErrorDetails argument are null.
     */
    private fun send(type: ErrorType, name: String, str: String, title: String, isUserError: Boolean) {
        Logger.logEvent(
            ErrorOccurred(
                null,
                type,
                ErrorDetails(str, title, isUserError, name, null),
                NetflixPlatformProvider.gamePlaySessionId
            )
        )
    }

    fun reportStatus(type: ErrorType, status: Status, isUserError: Boolean) {
        // A Status with a null message yields an empty string, so the error name passed on is
        // never null.
        val message = status.message ?: ""
        reportMessage(type, message, status, true)
    }

    // The error is always logged with the user-error flag set.
    @JvmStatic
    fun reportMessage(type: ErrorType, name: String, status: Status, isUserError: Boolean) {
        send(
            type,
            name,
            "${status.statusCode.value}",
            status.statusCode.name,
            true
        )
    }

    @JvmStatic
    fun reportMessage(type: ErrorType, name: String, message: String) {
        send(type, name, message, message, true)
    }
}
