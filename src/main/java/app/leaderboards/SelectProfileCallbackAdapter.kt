package app.leaderboards

// Per-package decoder of the hidden strings: decodes nothing and returns what it is given.
object SelectProfileCallbackAdapter {
    @JvmStatic
    fun load(input: String): String = input
}
