/*
 * Finds the locale the app's resources use. For languages matching a stored prefix, it extends
 * that locale with a stored suffix. Both strings are produced by decode when the object
 * initializes.
 */
package app.locale

import android.content.Context
import com.netflix.mediaclient.util.l10n.LocalPushPayload
import java.util.Locale

object LocaleUtils {

    @JvmField
    var decodeTable: CharArray? = null

    private val regionSuffix: String
    private val languagePrefix: String

    fun getAppLocale(context: Context): Locale {
        val resources = LocalPushPayload.localizedContext(context).resources
        // Only the first, highest-priority locale of the localized configuration is considered.
        val locale = resources.configuration.locales[0]
        val language = locale.language
        if (language.startsWith(languagePrefix, ignoreCase = true)) {
            // The suffix is appended to the whole language tag, including any region already
            // present, and the result is parsed again.
            return Locale.forLanguageTag(locale.toLanguageTag() + regionSuffix)
        }
        return locale
    }

    /**
     * Builds the key table on first use and XORs each character of [s] with it.
     */
    @JvmStatic
    fun decode(s: String): String {
        // The table is built once and then reused by every later call, including those from the
        // init block.
        if (decodeTable == null) {
            val table = CharArray(32767)
            decodeTable = table
            var value = 3
            for (i in 0 until 32767) {
                value = (value + (value xor i) + 52) % 63
                table[i] = value.toChar()
            }
        }
        val table = decodeTable!!
        val result = CharArray(s.length)
        val chars = s.toCharArray()
        for (i in s.indices) {
            result[i] = result[i] + (chars[i].code xor table[i].code)
        }
        return String(result)
    }

    /**
     * This block runs after decodeTable's initializer, so decode builds the table here before
     * either string is read.
     */
    init {
        regionSuffix = decode("")
        languagePrefix = decode("")
    }
}
