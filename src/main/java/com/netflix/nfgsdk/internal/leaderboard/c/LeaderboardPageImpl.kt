/*
 * Represents one cursor-bounded page of leaderboard entries. The start and end cursors mark the
 * edges of the page, and two private flags tell whether more entries lie past either edge.
 * Equality and hashing cover every field, including the entry list element by element.
 */
package com.netflix.nfgsdk.internal.leaderboard.c

import com.netflix.android.api.leaderboard.LeaderboardEntry
import com.netflix.android.api.leaderboard.LeaderboardPage

internal class LeaderboardPageImpl(
  override val startCursor: String?,
  override val endCursor: String?,
  private val hasNextPage: Boolean,
  private val hasPreviousPage: Boolean,
  override val leaderboardEntries: List<LeaderboardEntry>,
) : LeaderboardPage {
  /**
   * Exposes the private flag only through the interface method, so it is not readable as a
   * property.
   */
  override fun hasMoreAfterEnd(): Boolean = hasNextPage

  override fun hasMoreBeforeStart(): Boolean = hasPreviousPage

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LeaderboardPageImpl) return false

    if (startCursor != other.startCursor) return false
    if (endCursor != other.endCursor) return false
    if (hasNextPage != other.hasNextPage) return false
    if (hasPreviousPage != other.hasPreviousPage) return false
    if (leaderboardEntries != other.leaderboardEntries) return false

    return true
  }

  override fun hashCode(): Int {
    var result = startCursor?.hashCode() ?: 0
    result = 31 * result + (endCursor?.hashCode() ?: 0)
    // Each boolean adds 1 or 0 before two more multiplications by 31. Two pages that differ only
    // in hasNextPage therefore end up 961 apart in the final hash.
    result = 31 * result + (if (hasNextPage) 1 else 0)
    result = 31 * result + (if (hasPreviousPage) 1 else 0)
    result = 31 * result + leaderboardEntries.hashCode()
    return result
  }

  override fun toString(): String {
    return "LeaderboardPageImpl(" +
      "startCursor=$startCursor, " +
      "endCursor=$endCursor, " +
      "hasNextPage=$hasNextPage, " +
      "hasPreviousPage=$hasPreviousPage, " +
      "leaderboardEntries=$leaderboardEntries" +
      ")"
  }
}
