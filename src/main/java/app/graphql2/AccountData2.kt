/*
 * Wraps a single non-null account result so that equality, hashing and printing all follow that
 * one value. The companion fills its text constants through UserProfile2.decodeString when the
 * class is first loaded.
 */
package app.graphql2

class AccountData2(
    public val account: app.graphql2.AccountResult
) {

  override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is app.graphql2.AccountData2) {
      return false
    }

    val that = other as? app.graphql2.AccountData2 ?: return false
    if (this.account != that.account) {
      return false
    }

    return true
  }

  override fun hashCode(): Int {
    return account.hashCode()
  }

  override fun toString(): kotlin.String {
    return StringBuilder(toStringPrefix).append(account).append(')').toString()
  }

  public companion object {
    private lateinit var accountParamName: String

    private lateinit var toStringPrefix: String

    @JvmStatic
    fun initStrings(decryptStingFlag: Boolean) {
      // Passing true runs the assignments twice, once through the nested call and once below;
      // false runs them once.
      if (decryptStingFlag) initStrings(false)
      accountParamName =
          UserProfile2.decodeString("")
      toStringPrefix =
          UserProfile2.decodeString("")
    }

    init {
      initStrings(false)
    }
  }
}
