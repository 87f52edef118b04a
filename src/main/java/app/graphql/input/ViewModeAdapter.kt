package app.graphql.input

public class ViewModeAdapter private constructor() {
  public fun fromRawValue(rawValue: String): ViewMode {
    val knownValue = ViewMode.values().find { it.rawValue == rawValue }
    return knownValue ?: ViewMode.UNKNOWN__
  }
}
