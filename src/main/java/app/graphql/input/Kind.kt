package app.graphql.input

import com.apollographql.apollo3.api.EnumType

public enum class Kind {
  UNKNOWN__,
  ;

  // The raw value the schema uses for this constant.
  public val value: String
    get() = name

  public companion object {
    public val type: EnumType = EnumType(StringDecoder.decode(""), entries.map { it.value })

    public fun parse(value: String): Kind = entries.find { it.value == value } ?: UNKNOWN__
  }
}
