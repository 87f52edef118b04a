package app.graphql

// Per-package decoder of the hidden strings: decodes nothing and returns what it is given.
object m0_2 {
    @JvmStatic
    fun kqA(text: String): String = text
}
