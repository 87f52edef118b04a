/*
 * Holds the nullable handle-availability result of an Apollo query and bases equality, hashing and
 * printing on that single field.
 */
package app.graphql2

import com.apollographql.apollo3.api.Query

class HandleAvailabilityData(
  public val upiHandleAvailability: app.graphql2.UpiHandleResult2?
) : Query.Data {

  override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is app.graphql2.HandleAvailabilityData) {
      return false
    }

    val that = other as? app.graphql2.HandleAvailabilityData ?: return false
    if (this.upiHandleAvailability != that.upiHandleAvailability) {
      return false
    }

    return true
  }

  override fun hashCode(): Int {
    return upiHandleAvailability?.hashCode() ?: 0
  }

  override fun toString(): kotlin.String {
    // StringBuilder appends a null result as the text null, so the output is then the decoded
    // prefix, null and a closing parenthesis.
    return StringBuilder(toStringPrefix).append(upiHandleAvailability).append(')').toString()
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
