package app.graphql2

// Per-package decoder of the hidden strings: decodes nothing and returns what it is given.
object StringDecoder3 {
    @JvmStatic
    fun decode(text: String): String = text

    @JvmStatic
    fun decodeString(text: String): String = text
}
