package app.graphql.input

import com.apollographql.apollo3.api.EnumType

public enum class ConnectionState {
  UNKNOWN__,
  NEW_INSTALL,
  UPDATED,
  UNCHANGED,
  ;

  // The raw value the schema uses for this constant.
  public val rawValue: String
    get() = name

  public companion object {
    public val type: EnumType = EnumType(StringDecoder.decode(""), entries.map { it.rawValue })

    public fun fromRawValue(rawValue: String): ConnectionState {
      val knownValue = ConnectionState.values().find { it.rawValue == rawValue }
      return knownValue ?: ConnectionState.UNKNOWN__
    }
  }
}
