/*
 * Wraps a localized-text fragment together with its GraphQL __typename and gives the pair value
 * semantics. equals checks identity, then type, then __typename, then the fragment, returning
 * false at the first mismatch; hashCode and toString use the same two fields in the same order.
 */
package app.graphql2

class LocalizedStringRef(
  public val __typename: String,
  public val localizedStringFields: app.graphql.LocalizedText
) {

  override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is app.graphql2.LocalizedStringRef) {
      return false
    }

    val that = other as? app.graphql2.LocalizedStringRef ?: return false
    if (this.__typename != that.__typename) {
      return false
    }
    if (this.localizedStringFields != that.localizedStringFields) {
      return false
    }

    return true
  }

  override fun hashCode(): Int {
    val result: Int = 31 * __typename.hashCode()
    return result + localizedStringFields.hashCode()
  }

  override fun toString(): kotlin.String {
    return StringBuilder(toStringPrefix).append(__typename).append(toStringSeparator).append(localizedStringFields).append(')').toString()
  }

  public companion object {
    private lateinit var localizedStringFieldsParamName: String

    private lateinit var toStringPrefix: String

    private lateinit var toStringSeparator: String

    private lateinit var typenameParamName: String

    @JvmStatic
    fun initStrings(decryptStingFlag: Boolean) {
      if (decryptStingFlag) initStrings(false)
      // initStrings(false) runs when the companion loads, so toStringPrefix and toStringSeparator
      // are set before any toString can read them.
      toStringPrefix =
          UserProfile2.decodeString("")
      toStringSeparator =
          UserProfile2.decodeString("")
      localizedStringFieldsParamName =
          UserProfile2.decodeString("")
      typenameParamName =
          UserProfile2.decodeString("")
    }

    init {
      initStrings(false)
    }
  }
}
