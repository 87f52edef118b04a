package unnamed

/** Hidden-string table of the GraphQL schema names (see [StringTable]): no plain text. */
object Strings {
    @JvmStatic fun get(index: Int): String = opaque('\uE003', index)
}
