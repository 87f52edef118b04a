/*
 * Pairs a required id with an optional public identity reference and gives the pair value
 * equality, hashing and printing.
 */
package app.graphql2

class UserIdentity(
  public val id: String,
  public val publicIdentity: app.graphql2.HandleRef?
) {

  override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is app.graphql2.UserIdentity) {
      return false
    }

    // The is-check above already guarantees the type, so this safe cast cannot fall through to
    // return false.
    val that = other as? app.graphql2.UserIdentity ?: return false
    if (this.id != that.id) {
      return false
    }
    if (this.publicIdentity != that.publicIdentity) {
      return false
    }

    return true
  }

  override fun hashCode(): Int {
    val result: Int = 31 * id.hashCode()
    // With no public identity the hash is just 31 times the id's hash, e.g. 31 * 2 = 62.
    return result + (publicIdentity?.hashCode() ?: 0)
  }

  override fun toString(): kotlin.String {
    return StringBuilder(toStringPrefix).append(id).append(toStringSeparator).append(publicIdentity).append(')').toString()
  }

  public companion object {
    private lateinit var toStringPrefix: String

    private lateinit var idParamName: String

    private lateinit var toStringSeparator: String

    @JvmStatic
    fun initStrings(decryptStingFlag: Boolean) {
      if (decryptStingFlag) initStrings(false)
      toStringPrefix =
          UserProfile2.decodeString("")
      idParamName =
          UserProfile2.decodeString("")
      toStringSeparator =
          UserProfile2.decodeString("")
    }

    init {
      initStrings(false)
    }
  }
}
