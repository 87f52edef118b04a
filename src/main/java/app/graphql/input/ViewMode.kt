package app.graphql.input

import com.apollographql.apollo3.api.EnumType

public enum class ViewMode {
  UNKNOWN__,
  ;

  // The raw value the schema uses for this constant.
  public val rawValue: String
    get() = name

  public companion object {
    public val type: EnumType = EnumType(StringDecoder.decode(""), entries.map { it.rawValue })

    public fun fromRawValue(rawValue: String): ViewMode {
      val knownValue = ViewMode.values().find { it.rawValue == rawValue }
      return knownValue ?: ViewMode.UNKNOWN__
    }
  }
}
