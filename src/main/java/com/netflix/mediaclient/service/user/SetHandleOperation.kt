/*
 * Sets the player's handle and then waits for a profile refresh before returning the result. If
 * the current profile is active, the tracker's latest entry is swapped for the new handle on the
 * main thread.
 */
package com.netflix.mediaclient.service.user

import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest
import app.fetch.SetHandleCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

internal class SetHandleOperation(
    private val userAgent: UserAgentImpl,
    private val handle: String,
) {
    suspend fun invokeSuspend(): SetHandleRequest.Result {
        val setHandleResult = SetHandleCall(userAgent, handle).setHandle()
        // Suspends until the continuation given to SetHandleProfilesCallback is resumed, so the
        // active check below runs after the refresh.
        suspendCancellableCoroutine<Unit> { continuation ->
            userAgent.refreshProfiles(SetHandleProfilesCallback(continuation))
        }
        val storeActive = userAgent.userStore.isCurrentProfileActive()
        if (storeActive) {
            withContext(Dispatchers.Main) {
                val handle = userAgent
                    .userStore
                    .tracker
                    .latest()
                // With no latest entry in the tracker, nothing is replaced.
                handle?.let {
                    userAgent
                        .userStore
                        .tracker
                        .replace(handle, this@SetHandleOperation.handle)
                }
            }
        }
        return setHandleResult
    }
}
