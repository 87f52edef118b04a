/*
 * Wraps Android's android.util.Log behind one on/off switch: the level methods forward to the
 * platform call only while enabled is true, and otherwise return 0 without logging. The Format
 * variants build the text with ConnectivityUtils.format and then pass it to the plain level
 * method, so the switch is checked in one place. The one-letter aliases and logChunked route
 * through the same level methods. A call to disable affects every later call in the process.
 */
package com.netflix.mediaclient

import com.netflix.mediaclient.util.ConnectivityUtils

object Log {
    /**
     * Calling toString on a null msg yields the text "null", so a null message is still logged
     * rather than passed on as null.
     */
    @JvmStatic fun debug(t: String?, msg: String?): Int = if (isEnabled()) android.util.Log.d(t, msg.toString()) else 0
    @JvmStatic fun debugFormat(t: String?, fmt: String?, vararg args: Any?): Int = debug(t, ConnectivityUtils.format(fmt.toString(), *args))
    /**
     * A null throwable gives an empty string without calling the platform.
     */
    @JvmStatic fun stackTraceToString(t: Throwable?): String = if (t == null) "" else android.util.Log.getStackTraceString(t)
    @JvmStatic fun logException(t: String?, msg: String?, throwable: Throwable) { }
    @JvmStatic fun logExceptionFormat(t: String?, throwable: Throwable, fmt: String?, vararg args: Any?) {
        errorThrowable(t, ConnectivityUtils.format(fmt.toString(), *args), throwable)
    }
    @JvmStatic fun disable() { enabled = false }
    /**
     * Read by every level method through isEnabled. It starts true, and disable is the only method
     * here that changes it.
     */
    @JvmField var enabled = true
    @JvmStatic fun isEnabled(): Boolean = enabled

    // Logs long messages in chunks of 4000 characters.
    @JvmStatic fun logChunked(t: String?, msg: String?) {
        // A null message logs nothing.
        if (msg == null) return
        if (msg.length > 4000) {
            // Trace for a length of 9000: lastChunk is 2, so i runs 0..2 and logs [0,4000),
            // [4000,8000) and [8000,9000). At an exact multiple such as 8000, the last pass takes
            // substring(8000) and logs an empty chunk.
            val lastChunk = msg.length / 4000
            for (i in 0..lastChunk) {
                val end = (i + 1) * 4000
                // Once end reaches the length, the slice runs to the end of the message instead of
                // past it.
                val chunk = if (end >= msg.length) msg.substring(i * 4000) else msg.substring(i * 4000, end)
                verbose(t, chunk)
            }
        } else {
            // A message of 4000 characters or fewer goes out in a single verbose call.
            verbose(t, msg)
        }
    }
    /**
     * msg is passed as is here, not through toString, unlike error.
     */
    @JvmStatic fun errorThrowable(t: String?, msg: String?, throwable: Throwable): Int = if (isEnabled()) android.util.Log.e(t, msg, throwable) else 0
    @JvmStatic fun error(t: String?, msg: String?): Int = if (isEnabled()) android.util.Log.e(t, msg.toString()) else 0
    @JvmStatic fun errorFormat(t: String?, fmt: String?, vararg args: Any?): Int = error(t, ConnectivityUtils.format(fmt.toString(), *args))
    @JvmStatic fun info(t: String?, msg: String?): Int = if (isEnabled()) android.util.Log.i(t, msg.toString()) else 0
    @JvmStatic fun infoFormat(t: String?, fmt: String?, vararg args: Any?) { info(t, ConnectivityUtils.format(fmt.toString(), *args)) }
    @JvmStatic fun verbose(t: String?, msg: String?): Int = if (isEnabled()) android.util.Log.v(t, msg.toString()) else 0
    @JvmStatic fun verboseFormat(t: String?, fmt: String?, vararg args: Any?) { verbose(t, ConnectivityUtils.format(fmt.toString(), *args)) }
    @JvmStatic fun warn(t: String?, msg: String?): Int = if (isEnabled()) android.util.Log.w(t, msg.toString()) else 0
    @JvmStatic fun warnFormat(t: String?, fmt: String?, vararg args: Any?) { warn(t, ConnectivityUtils.format(fmt.toString(), *args)) }
    @JvmStatic fun warnThrowable(t: String?, msg: String, throwable: Throwable): Int = if (isEnabled()) android.util.Log.w(t, msg, throwable) else 0

    // The same calls under the names that the platform's own files use.
    @JvmStatic fun d(t: String?, msg: String?): Int = debug(t, msg)
    @JvmStatic fun i(t: String?, msg: String?): Int = info(t, msg)
    @JvmStatic fun w(t: String?, msg: String?): Int = warn(t, msg)
    @JvmStatic fun e(t: String?, msg: String?): Int = error(t, msg)
    @JvmStatic fun v(t: String?, msg: String?): Int = verbose(t, msg)
    /**
     * Logs at info level.
     */
    @JvmStatic fun ParseError(t: String?, msg: String): Int = info(t, msg)
    /**
     * Formats first, then logs at error level and returns the platform result.
     */
    @JvmStatic fun JSONException(t: String?, fmt: String?, vararg args: Any?): Int = error(t, ConnectivityUtils.format(fmt.toString(), *args))

    /**
     * Stays null until the first decrypt call builds it. Later calls reuse the same table.
     */
    @JvmField var decodeTable: CharArray? = null

    // Decodes an encoded string by XOR with a lazily generated key table.
    @JvmStatic fun decrypt(s: String): String {
        // The table has 0x7FFF entries, each taken from a running state. Since state and (state
        // xor i) are never negative, the % 63 keeps every entry in 0..62.
        if (decodeTable == null) {
            decodeTable = CharArray(0x7FFF).also { table ->
                var state = 3
                for (i in 0 until 0x7FFF) {
                    state = (state + (state xor i) + 27) % 63
                    table[i] = state.toChar()
                }
            }
        }
        val table = decodeTable!!
        // Each output char is the input char XORed with the table entry at the same index. An
        // input longer than 0x7FFF chars indexes past the table and throws.
        return CharArray(s.length).also { out -> s.toCharArray().forEachIndexed { idx, c -> out[idx] = (c.code xor table[idx].code).toChar() } }.let { String(it) }
    }
}
