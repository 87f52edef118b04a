package app.storage

/**
 * Decoder of the cookie helper's hidden strings. The key table is not part of the tree, so a
 * string comes back as it was given.
 */
object GetContinuation {
    @JvmStatic
    fun decodeString(s: String): String = s
}
