package app.typography

import android.content.Context
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import com.netflix.nfgsdk.R
import unnamed.StringTable
import java.util.Locale

/**
 * Builds localized text that can switch to the bundled sans font for inline spans.
 */
object LocalizedText {

    // Key table for [decode], built on first use.
    @JvmField
    var keyTable: CharArray? = null

    // Each match becomes one styled span; a match with group 1 uses the default font.
    val spanRegex = Regex(decode(""))

    /**
     * Renders [text] with localized font support and optional inline default-font spans.
     *
     * @param context Android context to read locale configuration.
     * @param text Source text, split into spans by [spanRegex].
     * @return Styled [AnnotatedString].
     */
    fun buildLocalizedText(context: Context, text: String): AnnotatedString {
        val locales = context.resources?.configuration?.locales
        val locale = locales?.get(0) ?: Locale.getDefault()
        val language = locale.language

        val localizedFontFamily =
            when (language) {
                Locale(decode("")).language -> {
                    FontFamily(
                        Font(R.font.graphik_th_medium_ttf, FontWeight.Normal, FontStyle.Normal),
                        Font(R.font.graphik_th_bold_ttf, FontWeight.Medium, FontStyle.Normal),
                        Font(R.font.graphik_th_bold_ttf, FontWeight.Bold, FontStyle.Normal),
                    )
                }
                Locale(decode(StringTable.lookup(4507))).language -> {
                    FontFamily(
                        Font(R.font.kufi_regular_ttf, FontWeight.Normal, FontStyle.Normal),
                        Font(R.font.kufi_bold_ttf, FontWeight.Medium, FontStyle.Normal),
                        Font(R.font.kufi_bold_ttf, FontWeight.Bold, FontStyle.Normal),
                    )
                }
                else -> FontFamilies.createFontFamily(FontFamily)
            }

        val netflixSansFontFamily = FontFamilies.createFontFamily(FontFamily)

        if (localizedFontFamily == netflixSansFontFamily) {
            return AnnotatedString(text)
        }

        return buildAnnotatedString {
            spanRegex.findAll(text).forEach { match ->
                (match.groups[1] != null).let { isSansFont ->
                    val fontFamily =
                        if (isSansFont) netflixSansFontFamily else localizedFontFamily
                    withStyle(style = SpanStyle(fontFamily = fontFamily)) {
                        append(match.value)
                    }
                }
            }
        }
    }

    /**
     * Decodes an encoded string constant by XOR with the key table.
     */
    fun decode(s: String): String {
        var table = keyTable
        if (table == null) {
            table = CharArray(32767)
            var key = 3
            for (i in 0 until 32767) {
                key = (key + (key xor i) + 68) % 63
                table[i] = key.toChar()
            }
            keyTable = table
        }
        val decoded = CharArray(s.length)
        val chars = s.toCharArray()
        for (i in s.indices) {
            decoded[i] = (chars[i].code xor table[i].code).toChar()
        }
        return String(decoded)
    }
}
