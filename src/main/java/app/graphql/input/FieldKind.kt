package app.graphql.input

import com.apollographql.apollo3.api.EnumType

public enum class FieldKind {
  UNKNOWN,
  ;

  // The raw value the schema uses for this constant.
  public val rawValue: String
    get() = name

  public companion object {
    public val type: EnumType = EnumType(StringDecoder.decode(""), entries.map { it.rawValue })

    public fun safeValueOf(rawValue: String): FieldKind {
      for (enum in FieldKind.values()) {
        if (enum.rawValue == rawValue) {
          return enum
        }
      }
      return FieldKind.UNKNOWN
    }

    private lateinit var enumRawValueName: String
    init {
      initEnumAltStrings(false)
    }

    // Fills the string constant; with reinit set it is filled twice.
    @JvmStatic
    public fun initEnumAltStrings(reinit: Boolean) {
      if (reinit) {
        initEnumAltStrings(false)
      }
      enumRawValueName = StringDecoder.decode("")
    }
  }
}
