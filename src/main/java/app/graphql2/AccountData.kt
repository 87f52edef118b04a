/*
 * Wraps an optional account as Apollo query data and compares and hashes it by that one field.
 * toString puts the account between a prefix and a closing parenthesis, and the prefix is decoded
 * when the class loads.
 */
package app.graphql2

import com.apollographql.apollo3.api.Query

public class AccountData(
  public val account: AccountEntity?,
) : Query.Data {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AccountData) return false
    if (account != other.account) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = account?.hashCode() ?: 0
    return result
  }

  public override fun toString(): String = buildString {
    append(toStringPrefix)
    append(account)
    append(')')
  }

  public companion object {
    private lateinit var toStringPrefix: String

    @JvmStatic
    public fun initStrings(decodeTwice: Boolean) {
      if (decodeTwice) {
        initStrings(false)
      }
      toStringPrefix = StringDecoder3.decodeString("")
    }

    init {
      initStrings(false)
    }
  }
}
