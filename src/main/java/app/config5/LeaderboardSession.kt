package app.config5

// Per-package decoder of the hidden strings: decodes nothing and returns what it is given.
object LeaderboardSession {
    @JvmStatic
    fun decode(input: String): String = input
}
