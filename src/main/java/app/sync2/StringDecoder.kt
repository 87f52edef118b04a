package app.sync2

/**
 * Decoder of this package's hidden strings. The key table is not part of the tree, so a string
 * comes back as it was given.
 */
object StringDecoder {
    @JvmStatic
    fun decode(s: String): String = s
}
