/*
 * Wraps a GraphQL result whose concrete type is named by __typename. It has one optional
 * token-renewal object for granted access and one optional object for a denied-access error
 * carrying text. Equality and hashing cover all three fields in declaration order. toString prints
 * them between label strings that the companion sets up.
 */
package app.graphql2

class NgpAccessResult(
  val __typename: String,
  val onNGPAccess: NgpTokenRenewal?,
  val onNGPAccessDeniedError: ActionWithText?
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NgpAccessResult) return false
    if (__typename != other.__typename) return false
    if (onNGPAccess != other.onNGPAccess) return false
    if (onNGPAccessDeniedError != other.onNGPAccessDeniedError) return false
    return true
  }

  override fun hashCode(): Int {
    var result = __typename.hashCode()
    // Each absent part adds 0; for example, typename hash 7 with only the access object set (hash
    // a) gives 31*(217 + a).
    result = 31 * result + (onNGPAccess?.hashCode() ?: 0)
    result = 31 * result + (onNGPAccessDeniedError?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "$toStringPrefix$__typename$toStringSeparatorAccess$onNGPAccess$toStringSeparatorDenied$onNGPAccessDeniedError)"
  }

  companion object {
    lateinit var toStringSeparatorDenied: String
    lateinit var typenameNullMessage: String
    lateinit var toStringPrefix: String
    lateinit var toStringSeparatorAccess: String

    /**
     * Class initialization runs initStrings, so all four lateinit strings exist before any
     * instance prints itself.
     */
    init {
      app.graphql2.NgpAccessResult.Companion.initStrings()
    }

    @JvmStatic
    fun initStrings(reinit: Boolean = false) {
      if (reinit) {
        app.graphql2.NgpAccessResult.Companion.initStrings(false)
      }
      app.graphql2.NgpAccessResult.Companion.typenameNullMessage = UserProfile2.decodeString("")
      app.graphql2.NgpAccessResult.Companion.toStringPrefix = UserProfile2.decodeString("")
      app.graphql2.NgpAccessResult.Companion.toStringSeparatorDenied = UserProfile2.decodeString("")
      app.graphql2.NgpAccessResult.Companion.toStringSeparatorAccess = UserProfile2.decodeString("")
    }
  }
}
