package app.graphql.input

import com.apollographql.apollo3.api.EnumType

class RawEnumAdapterTwo private constructor() {
    fun getEnumType(): EnumType = DetailsPageType.type

    fun fromRawValue(rawValue: String): DetailsPageType = DetailsPageType.entries.find { it.rawValue == rawValue } ?: DetailsPageType.UNKNOWN
}
