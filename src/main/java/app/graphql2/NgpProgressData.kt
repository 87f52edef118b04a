/*
 * Top-level query data holding one optional progress-slot result, with equality, hashing and
 * printing based on that single field.
 */
package app.graphql2

import com.apollographql.apollo3.api.Query

class NgpProgressData(
  val ngpProgress_slot: NgpProgressSlotResult?
) : Query.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NgpProgressData) return false
    if (ngpProgress_slot != other.ngpProgress_slot) return false
    return true
  }

  override fun hashCode(): Int {
    // Uses the nullable hashCode extension, so a missing slot hashes to 0 rather than throwing.
    return ngpProgress_slot.hashCode()
  }

  override fun toString(): String = "${app.graphql2.NgpProgressData.Companion.toStringPrefix}$ngpProgress_slot)"

  companion object {
    lateinit var toStringPrefix: String

    init {
      app.graphql2.NgpProgressData.Companion.initStrings()
    }

    @JvmStatic
    fun initStrings(reinit: Boolean = false) {
      if (reinit) {
        app.graphql2.NgpProgressData.Companion.initStrings(false)
      }
      // Assigns the only label, which toString reads.
      app.graphql2.NgpProgressData.Companion.toStringPrefix = UserProfile2.decodeString("")
    }
  }
}
