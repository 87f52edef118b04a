package app.graphql.input

import com.apollographql.apollo3.api.EnumType

public class EnumTypeAdapterAlt private constructor() {
  public fun getEnumType(): EnumType = FieldKind.type

  public fun fromRawValue(rawValue: String): FieldKind {
    for (enum in FieldKind.values()) {
      if (enum.rawValue == rawValue) {
        return enum
      }
    }
    return FieldKind.UNKNOWN
  }
  public companion object {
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
