/*
 * Carries the nullable checkAccess result returned by an Apollo mutation, with equality, hashing
 * and printing based only on that field.
 */
package app.graphql2

import com.apollographql.apollo3.api.Mutation

class CheckAccessData(
    public val checkAccess: app.graphql2.NgpAccessResult?
) : Mutation.Data {

  override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is app.graphql2.CheckAccessData) {
      return false
    }

    val that = other as? app.graphql2.CheckAccessData ?: return false
    if (this.checkAccess != that.checkAccess) {
      return false
    }

    return true
  }

  override fun hashCode(): Int {
    // A null result hashes to 0, so every instance without a result lands in the same bucket and
    // still equals any other null-result instance.
    return checkAccess?.hashCode() ?: 0
  }

  override fun toString(): kotlin.String {
    return StringBuilder(toStringPrefix).append(checkAccess).append(')').toString()
  }

  public companion object {
    private lateinit var toStringPrefix: String

    @JvmStatic
    fun initStrings(decryptStingFlag: Boolean) {
      if (decryptStingFlag) initStrings(false)
      toStringPrefix =
          UserProfile2.decodeString("")
    }

    init {
      initStrings(false)
    }
  }
}
