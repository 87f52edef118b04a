package app.login

/**
 * Decoder of the hidden strings of this package. It decodes nothing: it returns what it is given.
 */
object ItemData {
    @JvmStatic
    fun decode(s: String): String = s
}
