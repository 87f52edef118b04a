package app.login

/**
 * Decoder of the hidden strings of this package. It decodes nothing: it returns what it is given.
 */
object g0_2 {
    @JvmStatic
    fun kdD(s: String): String = s
}
