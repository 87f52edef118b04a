package app.access

/**
 * Decoder of the activity finder's hidden strings. The key table is not part of the tree, so a
 * string comes back as it was given.
 */
object g_2 {
    @JvmStatic
    fun jOE(s: String): String = s
}
