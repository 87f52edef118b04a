package app.graphql.input

import com.apollographql.apollo3.api.EnumType

public enum class RawValueKind {
  UNKNOWN,
  ;

  // The raw value the schema uses for this constant.
  public val rawValue: String
    get() = name

  public companion object {
    public val type: EnumType = EnumType(StringDecoder.decode(""), entries.map { it.rawValue })

    public fun fromRawValue(rawValue: String): RawValueKind {
      for (enum in RawValueKind.values()) {
        if (enum.rawValue == rawValue) {
          return enum
        }
      }
      return RawValueKind.UNKNOWN
    }

    private lateinit var lookupRawValueName: String
    init {
      initLookupStrings(false)
    }

    // Fills the string constant; with reinit set it is filled twice.
    @JvmStatic
    public fun initLookupStrings(reinit: Boolean) {
      if (reinit) {
        initLookupStrings(false)
      }
      lookupRawValueName = StringDecoder.decode("")
    }
  }
}
