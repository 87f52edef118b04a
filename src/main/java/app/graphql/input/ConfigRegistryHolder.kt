package app.graphql.input

import com.apollographql.apollo3.api.EnumType

public enum class ConfigRegistryHolder {
  UNKNOWN,
  LOOKUP,
  ;

  // The raw value the schema uses for this constant.
  public val rawValue: String
    get() = name

  public companion object {
    public val type: EnumType = EnumType(StringDecoder.decode(""), entries.map { it.rawValue })

    fun fromRawValue(rawValue: String): ConfigRegistryHolder = ConfigRegistryHolder.entries.find { it.rawValue == rawValue } ?: ConfigRegistryHolder.UNKNOWN
  }
}
