package app.graphql.input

import com.apollographql.apollo3.api.EnumType

public class MediaTypeAdapter private constructor() {
  public val type: EnumType
    get() = ImageData.type

  public fun fromRawValue(rawValue: String): ImageData {
    val knownValue = ImageData.values().find { it.rawValue == rawValue }
    return knownValue ?: ImageData.UNKNOWN__
  }
}
