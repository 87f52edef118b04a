package app.graphql.input

import com.apollographql.apollo3.api.EnumType

public class SortOrderAdapter private constructor() {
  public val type: EnumType
    get() = SortOrder.type

  public fun fromRawValue(rawValue: String): SortOrder {
    val knownValue = SortOrder.values().find { it.rawValue == rawValue }
    return knownValue ?: SortOrder.UNKNOWN__
  }
}
