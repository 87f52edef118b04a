/*
 * Handles a deep link by logging it, rejecting blank input, and adding a DeepLinkInput entry as
 * context on clLogger, with the outcome returned as a Result. Text for logging and for the path
 * comes from decodeString, which uses a key table built once and then shared.
 */
package app.deeplinks

import app.context.LogSink
import com.netflix.cl.Logger
import com.netflix.cl.model.context.DeepLinkInput
import com.netflix.games.Result
import com.netflix.games.messaging.internal.DeepLinksService
import com.netflix.games.util.LoggingContext

internal class DeepLinkHandler(
    val clLogger: Logger,
    contextLogger: LogSink,
    name: String
) : DeepLinksService, LoggingContext {

    override val logger: com.netflix.games.util.Logger = contextLogger
    override val tag: String
        get() = decodeString("")

    companion object {
        @JvmField
        var decodeKey: CharArray? = null

        // Builds the 32767-entry key table once, then XORs each char with it.
        @JvmStatic
        fun decodeString(enc: String): String {
            // The table is built only on the first call and is then reused through decodeKey. Each
            // entry is a value % 63, so it lies in 0..62; for i = 0 the entry is (3 + (3 xor 0) +
            // 69) % 63 = 12.
            var key = decodeKey
            if (key == null) {
                key = CharArray(32767)
                decodeKey = key
                var value = 3
                for (i in 0 until 32767) {
                    value = (value + (value xor i) + 69) % 63
                    key[i] = value.toChar()
                }
            }
            val out = CharArray(enc.length)
            val encChars = enc.toCharArray()
            for (i in enc.indices) {
                // out starts zero-filled, so each result char is just the input char XOR key[i].
                // Input longer than 32767 chars would index past the table and throw.
                out[i] = (out[i].code + (encChars[i].code xor key[i].code)).toChar()
            }
            return String(out)
        }
    }

    override suspend fun handleDeepLink(
        deepLink: String,
        fromExternal: Boolean
    ): Result<Unit, DeepLinksService.HandleDeepLinkError> {
        val fallbackPrefix = ""
        val separator = decodeString("")
        logInfo(decodeString("") + deepLink + decodeString("") + fromExternal + ')')

        if (deepLink.isBlank()) {
            return Result.Failure(DeepLinksService.HandleDeepLinkError.MalformedUrl(deepLink))
        }
        return try {
            // The link text does not go into the path. It only decides which prefix is used, and
            // the separator and the fromExternal flag, as text, follow that prefix.
            val path = (if (deepLink.contains("")) "" else fallbackPrefix) + separator + fromExternal
            clLogger.addContext(DeepLinkInput(false, path, 1.0))
            Result.Success(Unit)
        } catch (throwable: Throwable) {
            Result.Failure(DeepLinksService.HandleDeepLinkError.System(throwable))
        }
    }
}
