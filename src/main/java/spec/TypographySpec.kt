package spec

/** One Hawkins type style: size and line height in sp, weight, and typeface kind. */
class TypographySpec(
    private val fontSize: Float,
    private val fontWeight: Int,
    private val lineHeight: Float,
    private val styleKind: TypeStyleKind = TypeStyleKind.SANS
) {
    enum class TypeStyleKind { SANS }

    fun fontSize(): Float = fontSize
    fun fontWeight(): Int = fontWeight
    fun lineHeight(): Float = lineHeight
    fun styleKind(): TypeStyleKind = styleKind
}
