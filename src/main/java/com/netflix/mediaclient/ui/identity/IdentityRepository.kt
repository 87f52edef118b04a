package com.netflix.mediaclient.ui.identity

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest
import app.fetch.SetHandleResult

/** The game handle screen's data source. */
interface IdentityRepository {
    suspend fun fetchSuggestedHandle(): SetHandleResult
    suspend fun usePrefetchedSuggestedHandle(): SetHandleResult
    fun shouldShowSuggestHandleTooltip(): Boolean
    fun suggestHandleTooltipShown()
    suspend fun checkHandleAvailability(handle: String): CheckHandleAvailabilityRequest.Result
    suspend fun setHandle(handle: String): SetHandleRequest.Result
    fun getProfilesList(callback: (Status, List<UserProfile>, UserProfile?) -> Unit)
}
