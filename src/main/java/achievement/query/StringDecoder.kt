package achievement.query

/**
 * Decoder of this package's hidden strings; it holds no key and hands back what it is given.
 */
object StringDecoder {
    @JvmStatic
    fun decode(encoded: String): String = encoded
}
