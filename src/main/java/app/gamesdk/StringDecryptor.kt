package app.gamesdk

// Per-package decoder of the hidden strings: decodes nothing and returns what it is given.
object StringDecryptor {
    @JvmStatic
    fun decrypt(text: String): String = text
}
