/*
 * Reports DRM status codes as drm-typed error events that carry the stack trace and the game-play
 * session id, writes them to the log, and maps DRM exceptions to error codes. The companion's
 * decode XORs text against a key table that is built on first use and cached; the retry policy and
 * LoaderException also call it for their strings. notifySuccess removes one stored preference
 * entry.
 */
package app.drm

import android.content.Context
import app.config.BacktraceReporter
import app.config.BreadcrumbsFactory
import app.lifecycle.ErrorCodes2
import app.lifecycle.UnknownStatusError
import app.tracking2.AuthEventSink
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.msl.client.error.KeyRequestFailedException
import com.netflix.msl.client.error.ProvideKeyResponseFailedException
import com.netflix.msl.client.error.RestoreKeyFailedException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import com.netflix.mediaclient.util.ActivityUtils
import com.netflix.mediaclient.util.AppPreferences

/** Maps DRM failures to status codes and reports them to the event log. */
class DrmErrorReporter constructor(
    val context: Context,
    val sessionStore: AuthEventSink,
) : ErrorHandler {

    /**
     * The event is logged before the log line is written. When a throwable is present, it also
     * goes to the breadcrumbs reporter, which must be a BacktraceReporter or the cast throws
     * ClassCastException.
     */
    override fun reportError(code: StatusCode, throwable: Throwable?) {
        val drmErrorType = ErrorType.drm
        // The details hold the code's name, its numeric value as text and the throwable's stack
        // trace, and the throwable may be null here.
        val drmException = ErrorDetails(code.name, code.value.toString(), false,
            Log.stackTraceToString(throwable), null)

        val drmEvent = ErrorOccurred(
            null,
            drmErrorType,
            drmException,
            NetflixPlatformProvider.gamePlaySessionId)

        Logger.logEvent(drmEvent)

        val msg = code.toString()

        if (throwable != null) {
            Log.errorFormat(decode(""), msg, throwable)
            (BreadcrumbsFactory.getReporter() as BacktraceReporter).logHandledException(throwable)
        } else {
            Log.error(decode(""), msg)
        }
    }

    /**
     * The three key exceptions map directly. A RuntimeException caused by UnknownHostException
     * maps to NO_NETWORK only when the device reports no connection. Every other case, including
     * that one while connected, falls through to GENERIC_FAILURE.
     */
    fun mapException(exception: Throwable): UnknownStatusError {
        when (exception) {
            is KeyRequestFailedException -> return ErrorCodes2.KEY_REQUEST_FAILED
            is ProvideKeyResponseFailedException -> return ErrorCodes2.PROVIDE_KEY_RESPONSE_FAILED
            is RestoreKeyFailedException -> return ErrorCodes2.RESTORE_KEY_FAILED
            else -> {
                val cause = exception.cause
                if (exception is RuntimeException && cause != null && cause is UnknownHostException) {
                    if (!ActivityUtils.isNetworkConnected(context)) {
                        return ErrorCodes2.NO_NETWORK
                    }
                }
            }
        }


        return ErrorCodes2.GENERIC_FAILURE
    }

    companion object {
        /** Backoff window for repeated DRM failures (15 minutes). */
        val BACKOFF_MS: Long = TimeUnit.MINUTES.toMillis(15)

        // Key table for decode, built on first use.
        var decodeTable: CharArray? = null

        @JvmStatic
        fun decode(input: String): String {
            if (decodeTable == null) {
                // The table has 32767 entries, and each state stays in 0..62 because of the
                // modulo. Each state is derived from the previous state and the index, so the same
                // table is produced on every run.
                val table = CharArray(32767)
                var state = 3
                for (i in table.indices) {
                    state = (state + (state xor i) + 98) % 63
                    table[i] = state.toChar()
                }
                decodeTable = table
            }
            val key = decodeTable!!
            val src = input.toCharArray()
            val dst = CharArray(input.length)
            for (i in input.indices) {
                // Each character is XORed with the key entry at the same position, so applying
                // decode twice returns the input. The input must not be longer than 32767
                // characters.
                dst[i] = (src[i].code xor key[i].code).toChar()
            }
            return String(dst)
        }

        /** Clears the time of the last throttled DRM failure once the agent has started. */
        @JvmStatic
        fun notifySuccess(context: Context) {
            // The preference key comes from decode at call time, so this call builds the table if
            // no earlier call did.
            AppPreferences.remove(context, decode(""))
        }

        /** Shared [DrmRetryPolicy] instance. */
        @JvmField
        val retryPolicy = DrmRetryPolicy
    }
}
