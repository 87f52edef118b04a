package app.graphql

// Per-package decoder of the hidden strings: decodes nothing and returns what it is given.
object StringDecryptor {
    @JvmStatic
    fun s(text: String): String = text
}
