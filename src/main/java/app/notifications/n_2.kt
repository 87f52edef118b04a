package app.notifications

// Per-package decoder of the hidden strings: decodes nothing and returns what it is given.
object n_2 {
    @JvmStatic
    fun kvN(input: String): String = input
}
