package app.leaderboard

// Per-package decoder of the hidden strings: decodes nothing and returns what it is given.
object f_2 {
    @JvmStatic
    fun hdG(input: String): String = input
}
