/*
 * Models one leaderboard row: the reported position, rank and score, plus a player id and an
 * optional handle. The id and handle are wrapped once, at construction, into the
 * PlayerIdentityImpl that is exposed as playerIdentity.
 */
package com.netflix.nfgsdk.internal.leaderboard.c

import com.netflix.android.api.leaderboard.LeaderboardEntry
import com.netflix.android.api.player.PlayerIdentity
import com.netflix.nfgsdk.internal.playeridentity.SimplePlayerIdentity as PlayerIdentityImpl

internal class LeaderboardEntryImpl(
  override val position: Int,
  override val rank: Int,
  override val score: Long,
  private val playerId: String,
  private val handle: String?
) : LeaderboardEntry {
  /**
   * Built eagerly from the private fields, so every read returns the same object. Equals and
   * hashCode leave this wrapper out and compare the raw id and handle instead.
   */
  override val playerIdentity: PlayerIdentity = PlayerIdentityImpl(playerId, handle)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LeaderboardEntryImpl) return false

    if (position != other.position) return false
    if (rank != other.rank) return false
    if (score != other.score) return false
    if (playerId != other.playerId) return false
    if (handle != other.handle) return false

    return true
  }

  override fun hashCode(): Int {
    var result = position.hashCode()
    result = 31 * result + rank.hashCode()
    // The score is a Long, and its hashCode folds both 32-bit halves into one Int.
    result = 31 * result + score.hashCode()
    result = 31 * result + playerId.hashCode()
    result = 31 * result + (handle?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "LeaderboardEntryImpl(" +
      "position=$position, " +
      "rank=$rank, " +
      "score=$score, " +
      "playerId=$playerId, " +
      "handle=$handle" +
      ")"
  }
}
