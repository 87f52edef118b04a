/*
 * Declares how player identities are obtained: a synchronous getter for the current player and an
 * asynchronous batch lookup whose outcome arrives through a callback. A batch result carries an
 * overall RequestStatus and optional description, plus an optional map from each requested player
 * id to its own result. Each per-player result has its own status and a nullable identity, so a
 * partial lookup can show which ids resolved. currentPlayer is a default method that forwards to
 * getCurrentPlayer, so implementers only need to supply getCurrentPlayer.
 */
package com.netflix.android.api.player

/**
 * A NetflixPlayerIdentity is a platform-agnostic identity for a player.
 *
 * To fetch the current active player, use getCurrentPlayer()
 */
interface NetflixPlayerIdentity {

  /**
   * Fetches identity information for a list of players.
   * [callback] implementations must quickly dispatch operations or processing to a different thread or scheduler
   *
   * @param playerIds the ids of the Players to fetch
   * @param callback to receive status updates and results
   */
  fun getPlayerIdentities(playerIds: List<String>, callback: GetPlayerIdentitiesCallback)

  /**
   * Retrieves the current player's [PlayerIdentity]
   */
  fun getCurrentPlayer(): PlayerIdentity

  /**
   * At WARNING level, existing callers keep compiling and only receive a warning.
   */
  @Deprecated(
    message = "Replace with getCurrentPlayer().",
    replaceWith = ReplaceWith("getCurrentPlayer()"),
    level = DeprecationLevel.WARNING
  )
  /**
   * This default body delegates to getCurrentPlayer, so implementations need not override it, and
   * unless they do, it returns whatever getCurrentPlayer returns.
   */
  fun currentPlayer(): PlayerIdentity {
    return getCurrentPlayer()
  }

  /**
   * Structure representing a [PlayerIdentity] request
   */
  data class PlayerIdentityResult(
    val status: PlayerIdentityStatus,
    val playerIdentity: PlayerIdentity?
  )

  /**
   * Structure representing multiple [PlayerIdentity] requests
   */
  data class GetPlayerIdentitiesResult(
    val identities: Map<String, PlayerIdentityResult>?,
    val status: RequestStatus,
    val description: String?
  )

  /**
   * Callback interface which must be implemented by the caller to consume
   * results from a `getPlayerIdentities` call.
   */
  fun interface GetPlayerIdentitiesCallback {
    /**
     * Notifies the user of the result as well as the status.
     * [GetPlayerIdentitiesResult] Represents the details of the `getPlayerIdentities` calls. It should at least include the request status and a map between player ID and its identity results.
     */
    fun onGetPlayerIdentities(result: GetPlayerIdentitiesResult)
  }
}
