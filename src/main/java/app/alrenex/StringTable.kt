package app.alrenex

/**
 * Decoder of this package's hidden strings; it holds no key and hands back what it is given.
 */
object StringTable {
    @JvmStatic
    fun decode(encoded: String): String = encoded
}

internal fun decode(encoded: String): String = encoded
