package app.graphql.input

import com.apollographql.apollo3.api.EnumType

public enum class StringScalarValue {
  DEFAULT,
  ;

  // The raw value the schema uses for this constant.
  public val value: String
    get() = name

  public companion object {
    public val type: EnumType = EnumType(StringDecoder.decode(""), entries.map { it.value })

    fun from(rawValue: String): StringScalarValue {
        return StringScalarValue.values().find { it.value == rawValue } ?: StringScalarValue.DEFAULT
    }

    private val nullMessage = StringDecoder.decode("")
  }
}
