package app.graphql.input

import com.apollographql.apollo3.api.EnumType

public enum class BooleanFieldType {
  DEFAULT,
  ;

  // The raw value the schema uses for this constant.
  public val rawValue: String
    get() = name

  public companion object {
    public val type: EnumType = EnumType(StringDecoder.decode(""), entries.map { it.rawValue })

    fun fromRawValue(rawValue: String): BooleanFieldType {
        return BooleanFieldType.values().find { it.rawValue == rawValue } ?: BooleanFieldType.DEFAULT
    }

    private val nullMessage = StringDecoder.decode("")
  }
}
