package app.graphql.input

public class RawValueLookup private constructor() {
  public fun fromRawValue(rawValue: String): RawValueKind {
    for (enum in RawValueKind.values()) {
      if (enum.rawValue == rawValue) {
        return enum
      }
    }
    return RawValueKind.UNKNOWN
  }
  public companion object {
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
