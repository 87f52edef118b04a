package app.graphql.input

import com.apollographql.apollo3.api.EnumType

public class EnumTypeAdapter private constructor() {
  public fun getEnumType(): EnumType = FailureCause.type

  public fun fromRawValue(rawValue: String): FailureCause {
    for (enum in FailureCause.values()) {
      if (enum.rawValue == rawValue) {
        return enum
      }
    }
    return FailureCause.UNKNOWN
  }
  public companion object {
    private lateinit var adapterRawValueName: String
    init {
      initEnumAdapterStrings(false)
    }

    // Fills the string constant; with reinit set it is filled twice.
    @JvmStatic
    public fun initEnumAdapterStrings(reinit: Boolean) {
      if (reinit) {
        initEnumAdapterStrings(false)
      }
      adapterRawValueName = StringDecoder.decode("")
    }
  }
}
