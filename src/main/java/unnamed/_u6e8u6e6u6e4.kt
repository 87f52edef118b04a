package unnamed

/** Hidden-string table (see [StringTable]): no plain text, a distinct opaque value per index. */
object _u6e8u6e6u6e4 {
    @JvmStatic fun `_۟ۦۥ`(index: Int): String = opaque('\uE002', index)
    @JvmStatic fun stringAt(index: Int): String = `_۟ۦۥ`(index)
    @JvmStatic fun lookup(index: Int): String = `_۟ۦۥ`(index)
}
