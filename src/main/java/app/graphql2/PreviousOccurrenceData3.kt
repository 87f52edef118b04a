/*
 * Serves as the Apollo Query.Data root around a nullable LeaderboardNode3, with equals, hashCode
 * and toString all based on that one field. A null previousOccurrence hashes to 0 and equals only
 * another null.
 */
package app.graphql2

import com.apollographql.apollo3.api.Query

class PreviousOccurrenceData3(
    val previousOccurrence: LeaderboardNode3?
) : Query.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PreviousOccurrenceData3) return false

    if (previousOccurrence != other.previousOccurrence) return false

    return true
  }

  override fun hashCode(): Int {
    var result = previousOccurrence?.hashCode() ?: 0
    return result
  }

  /**
   * The prefix was already decoded by the companion's init when the class loaded.
   */
  override fun toString(): String = StringBuilder(toStringPrefix).append(previousOccurrence).append(')').toString()

  companion object {
    private lateinit var toStringPrefix: String

    init {
      initStrings(false)
    }

    // Passing true makes an extra pass through the false branch before the prefix is decoded
    // again.
    fun initStrings(initialized: Boolean) {
         if (initialized) {
              initStrings(false)
         }
        toStringPrefix = StringDecoder3.decodeString("")
    }
  }
}
