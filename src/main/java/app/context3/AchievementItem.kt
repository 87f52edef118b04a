package app.context3

// Per-package decoder of the hidden strings: decodes nothing and returns what it is given.
object AchievementItem {
    @JvmStatic
    fun decodeString(input: String): String = input
}
