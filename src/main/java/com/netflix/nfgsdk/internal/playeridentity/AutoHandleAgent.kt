package com.netflix.nfgsdk.internal.playeridentity

import app.fetch.SetHandleResult
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest

/** The service of auto-generated handles: suggested handles for profiles that need one. */
interface AutoHandleAgent {
    suspend fun fetchSuggestedHandle(): SetHandleResult

    fun suggestHandleTooltipShown()

    suspend fun usePrefetchedSuggestedHandle(): SetHandleResult?

    fun handleSaveResult(result: SetHandleRequest.Result)
}
