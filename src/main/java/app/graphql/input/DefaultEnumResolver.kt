package app.graphql.input

class DefaultEnumResolver private constructor() {
    fun fromRawValue(rawValue: String): ScalarValueO {
        return ScalarValueO.values().find { it.rawValue == rawValue } ?: ScalarValueO.DEFAULT
    }

    companion object {
        private val nullMessage = StringDecoder.decode("")
    }
}
