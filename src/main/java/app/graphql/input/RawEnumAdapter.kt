package app.graphql.input

import com.apollographql.apollo3.api.EnumType

class RawEnumAdapter private constructor() {
    fun getEnumType(): EnumType = ConfigPolicy.type

    fun fromRawValue(rawValue: String): ConfigPolicy = ConfigPolicy.entries.find { it.rawValue == rawValue } ?: ConfigPolicy.UNKNOWN
}
