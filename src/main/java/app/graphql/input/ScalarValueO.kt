package app.graphql.input

import com.apollographql.apollo3.api.EnumType

public enum class ScalarValueO {
  DEFAULT,
  ;

  // The raw value the schema uses for this constant.
  public val value: String
    get() = name

  public companion object {
    public val type: EnumType = EnumType(StringDecoder.decode(""), entries.map { it.value })

    fun from(rawValue: String): ScalarValueO {
        return ScalarValueO.values().find { it.value == rawValue } ?: ScalarValueO.DEFAULT
    }

    private val nullMessage = StringDecoder.decode("")
  }
}
