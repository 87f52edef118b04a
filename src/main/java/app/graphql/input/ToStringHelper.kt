package app.graphql.input

// Ends a toString() text: appends the last value and the closing char.
object ToStringHelper {
    @JvmStatic
    fun appendLast(builder: StringBuilder, value: Any?, last: Char): String {
        builder.append(value)
        builder.append(last)
        return builder.toString()
    }
}
