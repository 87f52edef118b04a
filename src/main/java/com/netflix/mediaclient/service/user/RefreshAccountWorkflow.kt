/*
 * Refreshes the profile list by fetching account data on an IO coroutine and reporting the outcome
 * on the main thread. refreshProfileList wraps the fetcher from ParseError() in an
 * AccountRepository and runs its fetch. On StatusCode.OK, the fetched profiles replace the user
 * store's. Either way, the optional callback gets the raw data and a NetflixStatus built from the
 * same status code.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import account.AccountRepository
import com.netflix.nfgsdk.internal.graphql.impl.GraphQLRepositoryImpl
import profile.ProfileList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed._u6e8u6e6u6e4

class RefreshAccountWorkflow constructor(
    private val userAgent: UserAgentImpl
) {
    interface RefreshAccountCallback {
        fun onRefreshed(accountData: ProfileList?, status: Status)
    }

    /**
     * Returns at once, because the fetch runs in a new IO coroutine scope. The callback always
     * fires after this returns, and canUseBackgroundThread goes to both outcomes.
     */
    fun refreshProfileList(callback: RefreshAccountCallback?, canUseBackgroundThread: Boolean) {
        userAgent.context.applicationContext
        // Resolves the tag that every log call below uses.
        val tag = _u6e8u6e6u6e4.`_۟ۦۥ`(7596)
        val currentUser: String = userAgent.currentProfileGuid.toString()
        Log.debug(tag, "$currentUser refreshProfileList:: initialize user agent on response")
        val flowFetcher = userAgent.getGraphQLRepository()
        val atomJournalEntryFlowFetcher = AccountRepository(flowFetcher as GraphQLRepositoryImpl)
        CoroutineScope(Dispatchers.IO).launch {
            // Fetch the account data off the main thread
            val aRes = atomJournalEntryFlowFetcher.fetchAccount()
            val status = aRes.statusCode
            if (status == StatusCode.OK) {
                Log.debug(tag, "Account data fetched for profile list refresh: ${aRes.accountData}")
                // Treats a success status as meaning the data is non-null, and the !! enforces
                // that.
                val store = userAgent.userStore
                store.profiles = aRes.accountData!!.profiles
                UserProfileHelper.saveProfiles(userAgent.context, store.profiles)
                store.setCurrentProfile(store.currentProfile?.profileGuid, ProfileSwitchReason.SWITCHED)
                Log.warnFormat(tag, "%s Profile list refreshed...", currentUser)
            } else {
                Log.debugFormat(tag, "%s Profile list refreshed failed...", currentUser)
            }
            withContext(Dispatchers.Main) {
                // Notify the caller on the main thread
                callback?.onRefreshed(aRes.accountData, NetflixStatus(aRes.statusCode))
            }
        }
    }
}
