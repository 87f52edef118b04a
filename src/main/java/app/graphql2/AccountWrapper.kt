/*
 * Wraps one AccountResult2 as a value object: equality and hashing rest only on account, and
 * toString puts it between a prefix decoded when the class loads and a closing parenthesis.
 */
package app.graphql2

class AccountWrapper(
    val account: AccountResult2
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AccountWrapper) return false

    if (account != other.account) return false

    return true
  }

  override fun hashCode(): Int = account.hashCode()

  override fun toString(): String = StringBuilder(toStringPrefix).append(account).append(')').toString()

  companion object {
    private lateinit var toStringPrefix: String

    private lateinit var accountParamMessage: String

    init {
      initStrings(false)
    }

    // Passing true first runs the false branch and then assigns both fields again, so each string
    // is decoded twice; false decodes them once.
    fun initStrings(initialized: Boolean) {
      if (initialized) {
        initStrings(false)
      }
      toStringPrefix = StringDecoder3.decodeString("")
      accountParamMessage = StringDecoder3.decodeString("")
    }
  }
}
