package app.graphql.result

// Per-package decoder of the hidden strings: decodes nothing and returns what it is given.
object StringDecoder {
    @JvmStatic
    fun decodeString(text: String): String = text
}
