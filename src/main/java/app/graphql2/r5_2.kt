package app.graphql2

// Per-package decoder of the hidden strings: decodes nothing and returns what it is given.
object r5_2 {
    @JvmStatic
    fun kgI(text: String): String = text
}
