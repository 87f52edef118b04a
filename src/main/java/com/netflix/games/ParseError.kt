/*
 * Collects static helpers and one instance method that forwards to send. Volley errors become a
 * NetflixStatus by choosing a status code from the error's type, then from its direct cause, then
 * from a caller-supplied fallback. Extension helpers unwrap, default or sequence NetworkError
 * results, and each single-value helper goes through the AuthFailureError fold. The only shared
 * state is a lazily created Logger guarded by a synchronized accessor. Other helpers read a stream
 * into text, hide the soft keyboard, pick a stored edge value and assemble a msl object from a
 * NoConnectionError.
 */
package com.netflix.games

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.Fragment

import com.netflix.android.volley.EventSender
import com.netflix.android.volley.Request
import com.netflix.android.volley.ServerError
import com.netflix.android.volley.send
import com.netflix.android.volley.sendPriority
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.service.user.Logger
import com.netflix.mediaclient.service.webclient.volley.ParseException
import com.netflix.mediaclient.service.webclient.volley.ParsingException
import com.netflix.mediaclient.service.webclient.volley.StatusCodeError
import com.netflix.mediaclient.util.AppPreferences
import com.netflix.msl.MslCryptoException
import com.netflix.msl.MslEntityAuthException
import com.netflix.msl.d.VolleyError

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.BlockingQueue

import unnamed._u6e8u6e6u6e4

open class ParseError {

    /**
     * Passes all five arguments unchanged to the top-level send function and returns its result;
     * being open, subclasses can replace this forwarding.
     */
    open fun JSONException(queue: BlockingQueue<Request<*>>?, sender: EventSender?,
            e: com.netflix.android.volley.JSONException?, logger: com.netflix.android.volley.Logger?,
            s: String?): sendPriority {
        return send(queue, sender, e, logger, s)
    }

    companion object {

        /**
         * Set once by the synchronized NoConnectionError(Context) and read only there, so every
         * caller after the first shares one Logger.
         */
        private var cachedLogger: Logger? = null

        /**
         * Gathers four values from e and its values() result, plus a byte array from the private
         * JSONException helper that may be null, and hands all five to the VolleyError
         * constructor; msl exceptions raised while building them propagate to the caller.
         */
        @JvmStatic
        @Throws(MslEntityAuthException::class, MslCryptoException::class)
        fun AuthFailureError(e: com.netflix.msl.client.e.NoConnectionError): com.netflix.msl.d.ParseError {
            val config = e.values()
            val keyData = com.netflix.msl.g.NetworkError(config.NoConnectionError(), config.ParseError())
            val identity = com.netflix.msl.client.a.ParseError(config.AuthFailureError())
            val encoded = com.netflix.msl.i.JSONException.NetworkError(e.valueOf())
            // Null whenever e.Request() is null or its conversion throws, so callers of the
            // constructor must tolerate a missing body.
            val body = JSONException(e)
            return VolleyError(e.NetworkError(), encoded, keyData, identity, body)
        }

        /**
         * Returns the value on success, otherwise the result of [f] applied to the error.
         */
        @JvmStatic
        fun <A : Any, X : Any> NetworkError<A, X>.AuthFailureError(f: (X) -> A): A = when (this) {
            is NetworkError.Success -> value
            is NetworkError.Failure -> f(networkError)
        }

        /**
         * Hides the soft keyboard from the currently focused view of the fragment's activity.
         */
        @JvmStatic
        fun Fragment.JSONException(): Boolean {
            // Returns false early when the fragment has no context, since the service lookup
            // yields null.
            val systemService = context?.getSystemService(_u6e8u6e6u6e4.`_۟ۦۥ`(351))
            val manager = systemService as? InputMethodManager ?: return false
            // Uses a new View built on the context when there is no activity or nothing has focus,
            // so a window token is still passed.
            val currentFocus = activity?.currentFocus ?: View(context)
            return manager.hideSoftInputFromWindow(currentFocus.windowToken, 0)
        }

        /**
         * Swallows any exception from the conversion and returns null, the same result as a null
         * input.
         */
        private fun JSONException(e: com.netflix.msl.client.e.NoConnectionError): ByteArray? {
            val s = e.Request()
            if (s != null) {
                try {
                    return com.netflix.msl.i.JSONException.AuthFailureError(s)
                } catch (ignored: Exception) {
                }
            }
            return null
        }

        /**
         * Sequences a [List] of [NetworkError]s into a [NetworkError] of a [List] of their values. All the
         * values have to be under the same error type.
         */
        @JvmStatic
        fun <A : Any, X : Any> List<NetworkError<A, X>>.NetworkError(): NetworkError<List<A>, X> =

            foldRight<NetworkError<A, X>, NetworkError<List<A>, X>>(NetworkError.Success(emptyList())) { next, accumulator ->

                when (next) {

                    is NetworkError.Failure -> NetworkError.Failure(next.networkError)

                    is NetworkError.Success -> when (accumulator) {

                        is NetworkError.Failure ->
                        NetworkError.Failure(accumulator.networkError)

                        is NetworkError.Success ->
                        NetworkError.Success(listOf(next.value) + accumulator.value)
                    }
                }
            }

        /**
         * The first matching type branch wins; any other type falls to the cause mapping, and a
         * null from the chosen branch falls back to statusCode. Example: a plain VolleyError
         * caused by SocketTimeoutException gets StatusCode.Data, while one with an unrecognised
         * cause gets statusCode, which may itself be null.
         */
        @JvmStatic
        fun NetworkError(e: com.netflix.android.volley.VolleyError, statusCode: StatusCode?): NetflixStatus {
            val message = e.message
            val code = when (e) {
                is ParsingException -> ParsingException.JSONException(message)
                is ParseException -> StatusCode.error
                is ServerError -> StatusCode.addContext
                is com.netflix.android.volley.NoConnectionError -> StatusCode.JSONException
                is StatusCodeError -> e.statusCode
                else -> NoConnectionError(e)
            } ?: statusCode
            Log.debug(_u6e8u6e6u6e4.`_۟ۦۥ`(7035), "getStatus statusCode: $code")
            val status = NetflixStatus(code)
            e.cause
            return status
        }

        /**
         * Starts from the NoConnectionError default and reads the stored preference only when the
         * AuthFailureError flag is set, with -1 standing for no saved value.
         */
        @JvmStatic
        fun NetworkError(context: Context?): com.netflix.mediaclient.service.deviceauth.JSONException {
            var currentStackEdge = com.netflix.mediaclient.service.deviceauth.JSONException.NoConnectionError
            if (com.netflix.mediaclient.util.NetworkError.AuthFailureError) {

                val index = AppPreferences.getInt(context,
                        _u6e8u6e6u6e4.`_۟ۦۥ`(7036), -1)
                // A non-negative index such as 2 selects JSONException(2); any negative value
                // keeps the default.
                if (index >= 0) {
                    currentStackEdge = com.netflix.mediaclient.service.deviceauth.JSONException.JSONException(index)

                }

            }
            // Logs the chosen edge on every call, whichever branch produced it.
            Log.warnFormat(_u6e8u6e6u6e4.`_۟ۦۥ`(7037),

                    "edgeStack : %s", currentStackEdge)
            return currentStackEdge
        }

        /**
         * Invokes [block] only when all three values are present, otherwise returns `null`.
         */
        @JvmStatic
        inline fun <T1, T2, T3, R> NetworkError(t1: T1?, t2: T2?, t3: T3?, block: (T1, T2, T3) -> R): R? {
            // As the function is inline, a return inside block returns from the calling function.
            if (t1 != null && t2 != null && t3 != null) {
                return block(t1, t2, t3)
            } else {
                return null
            }
        }

        /**
         * Maps the cause of [e] to a status code for common network failures.
         */
        @JvmStatic
        fun NoConnectionError(e: com.netflix.android.volley.VolleyError): StatusCode? {
            // Only the direct cause is inspected, so an UnknownHostException nested two levels
            // deep yields null.
            val cause = e.cause
            if (cause != null) {
                when (cause) {
                    is UnknownHostException -> return StatusCode.addJsonSerializerToJson
                    is ConnectException -> return StatusCode.addStringToJson
                    is SocketTimeoutException -> return StatusCode.Data
                }
            }

            return null
        }

        /**
         * Synchronizing makes concurrent first calls create a single Logger; later calls ignore
         * their context argument and return the cached instance.
         */
        @JvmStatic
        @Synchronized
        fun NoConnectionError(context: Context?): Logger {
            val ret = cachedLogger ?: Logger(context)
            cachedLogger = ret
            return ret
        }

        /**
         * Returns the value on success, `null` on failure.
         */
        @JvmStatic
        fun <A : Any, X : Any> NetworkError<A, X>.NoConnectionError(): A? = when (this) {
            is NetworkError.Success -> value
            is NetworkError.Failure -> null
        }

        /**
         * Reads the whole stream line by line and closes it.
         */
        @JvmStatic
        fun NoConnectionError(e: InputStream?): String {
            // An IOException mid-read ends the loop quietly and keeps the text read so far.
            val reader = BufferedReader(InputStreamReader(e))
            val ret = StringBuilder()
            try {
                var line: String?
                try {
                    while (true) {

                        line = reader.readLine()
                        if (line == null) break
                        // Appends a newline after every line, so lines a and b give "a\nb\n" even
                        // without a final newline in the source, and \r\n endings become \n.
                        ret.append("${line}\n")
                    }
                } catch (ex: IOException) {
                }
            } finally {
                try {
                    // Runs even after a read failure, and errors from closing are ignored.
                    e?.close()
                } catch (ioex: IOException) {
                }
            }
            return ret.toString()
        }

        /**
         * Returns the value on success, otherwise throws an [IllegalStateException] with the error.
         */
        @JvmStatic
        fun <A : Any, X : Any> NetworkError<A, X>.ParseError(): A = AuthFailureError(::error)

        /**
         * Returns the value on success, [default] on failure.
         */
        @JvmStatic
        fun <A : Any, X : Any> NetworkError<A, X>.ParseError(default: A): A = AuthFailureError { default }
    }
}
