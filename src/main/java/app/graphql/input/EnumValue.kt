package app.graphql.input

import com.apollographql.apollo3.api.EnumType

public enum class EnumValue {
  UNKNOWN__,
  ;

  // The raw value the schema uses for this constant.
  public val rawValue: String
    get() = name

  public companion object {
    public val type: EnumType = EnumType(StringDecoder.decode(""), entries.map { it.rawValue })

    public fun safeValueOf(rawValue: String): EnumValue = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
