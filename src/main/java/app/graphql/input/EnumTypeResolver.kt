package app.graphql.input

import com.apollographql.apollo3.api.EnumType

class EnumTypeResolver private constructor() {
    fun getEnumType(): EnumType {
        return BooleanFieldType.type
    }

    fun fromRawValue(rawValue: String): BooleanFieldType {
        return BooleanFieldType.values().find { it.rawValue == rawValue } ?: BooleanFieldType.DEFAULT
    }

    companion object {
        private val nullMessage = StringDecoder.decode("")
    }
}
