/*
 * Reports a configuration error in two ways. It writes an error log line with the exception, and
 * it sends an ErrorOccurred event of type config that carries the message, a category string, the
 * exception's stack trace text and the current gameplay session id. The tag and category strings
 * are held in companion fields, which initStrings sets when the companion loads.
 */
package app.account.sync

import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider

class ErrorReporter {
    fun reportError(message: String, exception: Exception) {
        Log.errorFormat(logTag, message, exception)

        Logger.logEvent(
            ErrorOccurred(
                null,
                ErrorType.config,
                ErrorDetails(
                    message,
                    errorCategory,
                    false,
                    Log.stackTraceToString(exception),
                    null
                ),
                NetflixPlatformProvider.gamePlaySessionId
            )
        )
    }

    companion object {
        private lateinit var logTag: String
        private lateinit var msgParamName: String
        private lateinit var errorCategory: String

        init {
            // Runs once when the class loads, so the lateinit fields are set before any
            // reportError call reads them.
            initStrings(false)
        }

        @Suppress("unused")
        fun initStrings(just_reset: Boolean) {
            if (just_reset) {
                initStrings(false)
            }
            msgParamName = AccountAgent.decode("")
            logTag = AccountAgent.decode("")
            errorCategory = AccountAgent.decode("")
        }
    }
}
