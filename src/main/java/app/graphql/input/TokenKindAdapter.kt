package app.graphql.input

public class TokenKindAdapter private constructor() {
  public fun fromRawValue(rawValue: String): ConnectionState {
    val knownValue = ConnectionState.values().find { it.rawValue == rawValue }
    return knownValue ?: ConnectionState.UNKNOWN__
  }
}
