package app.profile

// Per-package decoder of the hidden strings: decodes nothing and returns what it is given.
object ProfileStringDecoder {
    @JvmStatic
    fun decode(input: String): String = input
}
