package app.context

/**
 * Decoder of the hidden strings of this package. It decodes nothing: it returns what it is given.
 */
object ContextStrings {
    @JvmStatic
    fun decode(s: String): String = s
}
