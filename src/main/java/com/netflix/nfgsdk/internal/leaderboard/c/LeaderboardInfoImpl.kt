/*
 * Holds a leaderboard's name and count behind the public LeaderboardInfo interface, with value
 * equality over both fields.
 */
package com.netflix.nfgsdk.internal.leaderboard.c

import com.netflix.android.api.leaderboard.LeaderboardInfo

internal class LeaderboardInfoImpl(
  override val leaderboardName: String?,
  override val count: Int,
) : LeaderboardInfo {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LeaderboardInfoImpl) return false

    if (leaderboardName != other.leaderboardName) return false
    if (count != other.count) return false

    return true
  }

  override fun hashCode(): Int {
    // A null name hashes as 0, so two instances with null names and equal counts hash alike and
    // compare equal.
    var result = leaderboardName?.hashCode() ?: 0
    result = 31 * result + count.hashCode()
    return result
  }

  override fun toString(): String {
    return "LeaderboardInfoImpl(leaderboardName=$leaderboardName, count=$count)"
  }
}
