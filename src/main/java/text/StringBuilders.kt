package text

object StringBuilders {
    /** Appends the value and the closing character to the builder and returns its text. */
    @JvmStatic
    fun build(builder: StringBuilder, value: String?, end: Char): String = builder.append(value).append(end).toString()
}
