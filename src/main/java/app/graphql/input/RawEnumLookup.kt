package app.graphql.input

class RawEnumLookup private constructor() {
    fun fromRawValue(rawValue: String): ConfigRegistryHolder = ConfigRegistryHolder.entries.find { it.rawValue == rawValue } ?: ConfigRegistryHolder.UNKNOWN
}
