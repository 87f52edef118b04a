/*
 * Pairs a leaderboard fetch status with an optional page of entries. The fetcher unpacks it into
 * the public result, and a null page equals only another null page.
 */
package com.netflix.nfgsdk.internal.leaderboard.c

import com.netflix.android.api.leaderboard.LeaderboardStatus

internal class LeaderboardEntriesResponse(
  val status: LeaderboardStatus,
  val page: LeaderboardPageImpl? = null,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LeaderboardEntriesResponse) return false

    // Status is compared by reference, not by equals().
    if (status !== other.status) return false
    if (page != other.page) return false

    return true
  }

  override fun hashCode(): Int {
    var result = status.hashCode()
    result = 31 * result + (page?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "LeaderboardEntriesResponse(status=$status, page=$page)"
  }
}
