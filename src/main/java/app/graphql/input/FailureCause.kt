package app.graphql.input

import com.apollographql.apollo3.api.EnumType

public enum class FailureCause {
  UNKNOWN,
  ;

  // The raw value the schema uses for this constant.
  public val rawValue: String
    get() = name

  public companion object {
    public val type: EnumType = EnumType(StringDecoder.decode(""), entries.map { it.rawValue })

    public fun parse(rawValue: String): FailureCause {
      for (enum in FailureCause.values()) {
        if (enum.rawValue == rawValue) {
          return enum
        }
      }
      return FailureCause.UNKNOWN
    }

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
