package app.graphql

// Per-package decoder of the hidden strings: decodes nothing and returns what it is given.
object StringDecoder2 {
    @JvmStatic
    fun decryptString(text: String): String = text
}
