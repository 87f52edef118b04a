package app.graphql.input

class OptionalRefAdapter private constructor() {
    fun fromRawValue(rawValue: String): StringScalarValue {
        return StringScalarValue.values().find { it.rawValue == rawValue } ?: StringScalarValue.DEFAULT
    }

    companion object {
        private val nullMessage = StringDecoder.decode("")
    }
}
