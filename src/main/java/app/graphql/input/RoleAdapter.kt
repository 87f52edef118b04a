package app.graphql.input

public class RoleAdapter private constructor() {
  public fun fromRawValue(rawValue: String): Role {
    val knownValue = Role.values().find { it.rawValue == rawValue }
    return knownValue ?: Role.UNKNOWN__
  }
}
