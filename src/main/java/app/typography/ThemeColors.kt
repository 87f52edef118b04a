package app.typography

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.Token

/**
 * Provides helper functions for resolving Hawkins color tokens to Compose colors.
 */
object ThemeColors {

    // Key table for [decode], built on first use.
    @JvmField
    var keyTable: CharArray? = null

    private val missingVariantPrefix = decode("")
    private val missingVariantSuffix = decode("")

    /**
     * Resolves a theme-specific color from a Hawkins color token.
     *
     * @param theme The theme context for resolving the color.
     * @param color The Hawkins color token.
     * @return Compose [Color] representing the resolved color.
     */
    fun resolveColor(theme: Theme, color: Token.Color): Color {
        val hawkinsColor =
                color.a()[theme] ?: throw IllegalArgumentException(
                        missingVariantPrefix + theme + missingVariantSuffix
                )
        return Color(hawkinsColor.d(), hawkinsColor.c(), hawkinsColor.b(), hawkinsColor.a())
    }

    /**
     * Resolves the color for the current Compose theme.
     *
     * @param color The Hawkins [Token.Color].
     * @return Compose [Color] for the current theme.
     */
    @Composable
    fun resolveComposeColor(color: Token.Color): Color {
        val theme = ThemeLocals.current
        return resolveColor(theme, color)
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
                key = (key + (key xor i) + 74) % 63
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
