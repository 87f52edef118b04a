package app.leaderboards

// Per-package decoder of the hidden strings: decodes nothing and returns what it is given.
object StringDecoder {
    @JvmStatic
    fun decode(input: String): String = input
}
