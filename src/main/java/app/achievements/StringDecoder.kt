package app.achievements

// Per-package decoder of the hidden strings: decodes nothing and returns what it is given.
object StringDecoder {
    @JvmStatic
    fun decode(input: String): String = input

    @JvmStatic
    fun decodeString(input: String): String = input
}
