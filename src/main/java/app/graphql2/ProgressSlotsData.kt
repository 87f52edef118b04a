/*
 * Holds the list of progress slots returned by an Apollo query; the list itself is non-null but
 * may contain null slots.
 */
package app.graphql2

import com.apollographql.apollo3.api.Query
import app.gamesdk.util.XorListStrings

class ProgressSlotsData(
    public val slots: kotlin.collections.List<app.graphql2.SlotSnapshot2?>
) : Query.Data {

  override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is app.graphql2.ProgressSlotsData) {
      return false
    }

    val that = other as? app.graphql2.ProgressSlotsData ?: return false
    // List equality compares size and each element in order, so the same slots in a different
    // order make the instances unequal.
    if (this.slots != that.slots) {
      return false
    }

    return true
  }

  override fun hashCode(): Int {
    return slots.hashCode()
  }

  override fun toString(): kotlin.String =
      XorListStrings.appendListChar((StringBuilder(toStringPrefix)), slots, ')')

  public companion object {
    private lateinit var toStringPrefix: String

    private lateinit var slotsParamName: String

    @JvmStatic
    fun initStrings(decryptStingFlag: Boolean) {
      if (decryptStingFlag) initStrings(false)
      slotsParamName =
          UserProfile2.decodeString("")
      toStringPrefix =
          UserProfile2.decodeString("")
    }

    init {
      initStrings(false)
    }
  }
}
