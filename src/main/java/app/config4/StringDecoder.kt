package app.config4

/**
 * Decoder of the hidden strings of this package. It decodes nothing: it returns what it is given.
 */
object StringDecoder {
    @JvmStatic
    fun decode(s: String): String = s

    @JvmStatic
    fun decodeString(s: String): String = s
}
