package app.graphql.input

class RawEnumLookupTwo private constructor() {
    fun fromRawValue(rawValue: String): EnumVariantFour = EnumVariantFour.entries.find { it.rawValue == rawValue } ?: EnumVariantFour.UNKNOWN
}
