package unnamed

/**
 * The code's hidden-string table. It holds no plain text: each index gives a distinct opaque value,
 * so that the values the callers keep apart (keys, names) stay apart.
 */
object StringTable {
    @JvmStatic fun lookup(index: Int): String = opaque('\uE001', index)
    @JvmStatic fun get(index: Int): String = lookup(index)
    @JvmStatic fun getString(index: Int): String = lookup(index)
    @JvmStatic fun stringAt(index: Int): String = lookup(index)
    @JvmStatic fun entry(index: Int): String = lookup(index)
    @JvmStatic fun text(index: Int): String = lookup(index)
    @JvmStatic fun string(index: Int): String = lookup(index)
    @JvmStatic fun `_۟ۦۥ`(index: Int): String = lookup(index)
}

/** The table's mark followed by the index, each hex digit as a private-use character. */
internal fun opaque(table: Char, index: Int): String =
    table + Integer.toHexString(index).map { '\uE010' + Character.digit(it, 16) }.joinToString("")
