/*
 * Pairs a GraphQL __typename with a default page fragment and compares, hashes and prints
 * instances by both fields in that order. Both fields are non-null, so none of the methods needs a
 * null branch; the text used by toString comes from strings decoded once in the companion's init
 * block.
 */
package app.graphql2

class DefaultPageFragmentData(
  public val __typename: String,
  public val pinotDefaultGamesSdkPageFragment: app.graphql.GameDetailsData
) {

  override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is app.graphql2.DefaultPageFragmentData) {
      return false
    }

    val that = other as? app.graphql2.DefaultPageFragmentData ?: return false
    if (this.__typename != that.__typename) {
      return false
    }
    if (this.pinotDefaultGamesSdkPageFragment != that.pinotDefaultGamesSdkPageFragment) {
      return false
    }

    return true
  }

  override fun hashCode(): Int {
    // Two-field hash: with a __typename hash of 2 and a fragment hash of 5 the result is 31 * 2 +
    // 5 = 67.
    val result: Int = 31 * __typename.hashCode()
    return result + pinotDefaultGamesSdkPageFragment.hashCode()
  }

  override fun toString(): kotlin.String {
    return StringBuilder(toStringPrefix).append(__typename).append(toStringSeparator).append(pinotDefaultGamesSdkPageFragment).append(')').toString()
  }

  public companion object {
    private lateinit var fragmentParamName: String

    private lateinit var typenameParamName: String

    private lateinit var toStringSeparator: String

    private lateinit var toStringPrefix: String

    @JvmStatic
    fun initStrings(decryptStingFlag: Boolean) {
      if (decryptStingFlag) initStrings(false)
      toStringPrefix =
          UserProfile2.decodeString("")
      toStringSeparator =
          UserProfile2.decodeString("")
      typenameParamName =
          UserProfile2.decodeString("")
      fragmentParamName =
          UserProfile2.decodeString("")
    }

    init {
      initStrings(false)
    }
  }
}
