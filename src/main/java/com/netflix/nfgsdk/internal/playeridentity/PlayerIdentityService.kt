/*
 * Implements NetflixPlayerIdentity on top of a client, with coroutines running on Dispatchers.IO
 * by default. The current player is read directly from client.NetworkError(). Identity lookups go
 * to client.ParseError with a lambda, and each response it hands back is converted into a
 * GetPlayerIdentitiesResult. That result reaches the caller's callback on Dispatchers.Main through
 * this service's own scope. The companion holds the conversion and dispatch helpers, which receive
 * the service explicitly as self.
 */
package com.netflix.nfgsdk.internal.playeridentity

import com.netflix.android.api.player.NetflixPlayerIdentity
import com.netflix.android.api.player.NetflixPlayerIdentity.GetPlayerIdentitiesCallback
import com.netflix.android.api.player.NetflixPlayerIdentity.GetPlayerIdentitiesResult
import com.netflix.android.api.player.NetflixPlayerIdentity.PlayerIdentityResult
import com.netflix.android.api.player.PlayerIdentity
import com.netflix.android.api.player.PlayerIdentityStatus
import com.netflix.android.api.player.RequestStatus
import com.netflix.games.a.NoConnectionError.AuthFailureError
import com.netflix.games.a.`Request$ResourceLocationType` as ResourceLocationType

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Outside code can supply only the client, because the secondary constructor fixes the context to
 * Dispatchers.IO. That context holds no Job, so launched callbacks have no cancellable parent.
 */
class PlayerIdentityService private constructor(private val client: com.netflix.games.a.JSONException, override val coroutineContext: CoroutineContext): NetflixPlayerIdentity, CoroutineScope {
    constructor(client: com.netflix.games.a.JSONException) : this(client, Dispatchers.IO)

    companion object{
        private fun buildResult(self: PlayerIdentityService, e: com.netflix.games.a.NoConnectionError): GetPlayerIdentitiesResult{
            // A null map from e.ParseError() stays null in the result. Otherwise every key is
            // kept, and each status is mapped one to one, for example NoConnectionError becomes
            // NOT_FOUND. The when has no else branch, so a new constant would fail to compile
            // here.
            val playerIdentities = e.ParseError()?.mapValues { (_, result) ->
                val status =  when(result.NetworkError()) {
                    ResourceLocationType.NetworkError.ParseError -> PlayerIdentityStatus.OK
                    ResourceLocationType.NetworkError.NoConnectionError -> PlayerIdentityStatus.NOT_FOUND
                    ResourceLocationType.NetworkError.JSONException -> PlayerIdentityStatus.UNAVAILABLE
                }
                // An entry whose ParseError() is null still gets a status but carries a null
                // identity.
                PlayerIdentityResult(status, result.ParseError()?.let{ SimplePlayerIdentity(it.NoConnectionError(), it.NetworkError()) })
            }
            val requestStatus = when(e.JSONException()) {
                AuthFailureError.ParseError -> RequestStatus.OK
                AuthFailureError.NetworkError -> RequestStatus.ERROR_NETWORK
                AuthFailureError.JSONException -> RequestStatus.ERROR_PLATFORM_NOT_INITIALIZED
                AuthFailureError.NoConnectionError -> RequestStatus.ERROR_LIMIT_EXCEEDED
                AuthFailureError.AuthFailureError -> RequestStatus.ERROR_UNKNOWN
            }
            return GetPlayerIdentitiesResult(playerIdentities, requestStatus, e.NoConnectionError())
        }

        // Delivers the result to the callback on the main thread.
        private fun launchCallback(self: PlayerIdentityService, callback: GetPlayerIdentitiesCallback, e: com.netflix.games.a.NoConnectionError) {
            // Switches off whatever thread client invoked the lambda on. buildResult runs inside
            // the coroutine, so the conversion also happens on the main thread.
            self.launch(Dispatchers.Main) {
                callback.onGetPlayerIdentities(buildResult(self, e))
            }
        }
    }

    override fun getCurrentPlayer(): PlayerIdentity? {
        // Returns null when client.NetworkError() is null. Otherwise NoConnectionError() becomes
        // the id and NetworkError() becomes the handle.
        return client.NetworkError()?.let { SimplePlayerIdentity(it.NoConnectionError(), it.NetworkError()) }
    }

    override fun getPlayerIdentities(playerIds: List<String>, callback: GetPlayerIdentitiesCallback) {
        // Nothing is returned here. Each time client invokes the lambda, one coroutine is launched
        // that calls callback.
        client.ParseError(playerIds) { launchCallback(this, callback, it) }
    }
}
