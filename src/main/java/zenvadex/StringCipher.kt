package zenvadex

/**
 * Decoder of this package's hidden strings. The key table is not part of the tree, so a string
 * comes back as it was given.
 */
object StringCipher {
    @JvmField
    var seed = 0

    @JvmStatic
    fun decode(s: String): String = s
}
