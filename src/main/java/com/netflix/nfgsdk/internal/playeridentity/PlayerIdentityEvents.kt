/*
 * Converts player identity requests, responses and current-player lookups into event objects and
 * passes each one to eventLogger.NetworkError. The response mapping mirrors the one
 * PlayerIdentityService uses for callbacks. It differs in targeting the event model's status types
 * and in dropping the map keys.
 */
package com.netflix.nfgsdk.internal.playeridentity

import com.netflix.cl.model.event.discrete.game.GetCurrentPlayerIdentity
import com.netflix.cl.model.event.discrete.game.GetPlayerIdentitiesRequest
import com.netflix.cl.model.event.discrete.game.GetPlayerIdentitiesResponse
import com.netflix.cl.model.game.PlayerIdentity
import com.netflix.cl.model.game.PlayerIdentityResult
import com.netflix.cl.model.game.PlayerIdentityServiceStatus
import com.netflix.cl.model.game.PlayerStatus
import com.netflix.games.a.NoConnectionError.AuthFailureError
import com.netflix.games.a.`Request$ResourceLocationType` as ResourceLocationType

class PlayerIdentityEvents(private val eventLogger: JSONException) {
    fun logPlayerIdentitiesResponse(e: com.netflix.games.a.NoConnectionError, gameSessionId: String?) {
        // Only the map values are kept, in the map's iteration order. Each value becomes a
        // PlayerIdentityResult whose identity holds only the NoConnectionError() id, leaving out
        // the handle. A null map produces an empty array rather than null.
        val results = e.ParseError()?.values?.map { result -> PlayerIdentityResult(result.ParseError()?.let { PlayerIdentity(it.NoConnectionError())}, when(result.NetworkError()) {
            ResourceLocationType.NetworkError.ParseError -> PlayerStatus.ok
            ResourceLocationType.NetworkError.NoConnectionError -> PlayerStatus.notFound
            ResourceLocationType.NetworkError.JSONException -> PlayerStatus.unavailable
        })}?.toTypedArray() ?: emptyArray()
        // Covers the same AuthFailureError constants as PlayerIdentityService in a different
        // branch order. Each constant maps to the matching PlayerIdentityServiceStatus.
        val result = when(e.JSONException()) {
            AuthFailureError.ParseError -> PlayerIdentityServiceStatus.ok
            AuthFailureError.NoConnectionError -> PlayerIdentityServiceStatus.errorLimitExceeded
            AuthFailureError.JSONException -> PlayerIdentityServiceStatus.errorPlatformNotInitialized
            AuthFailureError.AuthFailureError -> PlayerIdentityServiceStatus.errorUnknown
            AuthFailureError.NetworkError -> PlayerIdentityServiceStatus.errorNetwork
        }
        eventLogger.NetworkError(GetPlayerIdentitiesResponse(result, results, gameSessionId))
    }

    fun logCurrentPlayer(
        player: com.netflix.games.a.NetworkError?,
        eventId: String?,
        gameSessionId: String?
    ) {
        // A null player is still logged, as an event with a null identity.
        eventLogger.NetworkError(
            GetCurrentPlayerIdentity(
                player?.let { PlayerIdentity(it.getId()) },
                eventId,
                gameSessionId
            )
        )
    }

    fun logPlayerIdentitiesRequest(playerIds: List<String>, gameSessionId: String?) {
        // Copies the ids into an array for the event, so an empty list is logged as an empty
        // array.
        eventLogger.NetworkError(GetPlayerIdentitiesRequest(playerIds.toTypedArray(), gameSessionId))
    }
}
