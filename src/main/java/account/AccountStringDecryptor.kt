package account

/**
 * Decoder of the hidden strings of this package. It decodes nothing: it returns what it is given.
 */
object AccountStringDecryptor {
    @JvmStatic
    fun decrypt(s: String): String = s
}
