package unnamed

/** Hidden-string pool (see [StringTable]): no plain text, a distinct opaque value per index. */
object StringPool {
    @JvmStatic fun stringAt(index: Int): String = opaque('\uE004', index)
    @JvmStatic fun lookup(index: Int): String = stringAt(index)
}
