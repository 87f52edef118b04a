package unnamed

/** Hidden-string table of the GraphQL client (see [StringTable]): decodes nothing, no plain text. */
object StringDecoder {
    @JvmStatic fun decode(index: Int): String = opaque('\uE005', index)
}
