/*
 * Refreshes the profile list by fetching account data on an IO coroutine and reporting the outcome
 * on the main thread. refreshProfileList wraps the fetcher from ParseError() in a ServerError and
 * runs its fetch. On a status equal to StatusCode.toJsonArray, it hands the fetched data to the
 * sendPriority() object. On any other status, it calls that object's failure method. Either way,
 * the optional callback gets the raw data and a NetflixStatus built from the same status code.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.b.ServerError

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed._u6e8u6e6u6e4

class RefreshAccountWorkflow constructor(
    private val userAgent: UserAgentImpl
) {
    interface RefreshAccountCallback {
        fun onRefreshed(accountData: com.netflix.mediaclient.service.webclient.model.leafs.NetworkError?, status: Status)
    }

    /**
     * Returns at once, because the fetch runs in a new IO coroutine scope. The callback always
     * fires after this returns, and canUseBackgroundThread goes to both outcomes.
     */
    fun refreshProfileList(callback: RefreshAccountCallback?, canUseBackgroundThread: Boolean) {
        userAgent.c_().applicationContext
        // Resolves the tag that every log call below uses.
        val tag = _u6e8u6e6u6e4.`_۟ۦۥ`(7596)
        val currentUser: String = userAgent.sendPriority().Request()
        Log.NetworkError(tag, "$currentUser refreshProfileList:: initialize user agent on response")
        val flowFetcher = userAgent.ParseError()
        val atomJournalEntryFlowFetcher = ServerError(flowFetcher)
        CoroutineScope(Dispatchers.IO).launch {
            // Fetch the account data off the main thread
            val aRes = atomJournalEntryFlowFetcher.AuthFailureError()
            val status = aRes.AuthFailureError()
            if (status == StatusCode.toJsonArray) {
                Log.NetworkError(tag, "Account data fetched for profile list refresh: ${aRes.NetworkError()}")
                // Treats a success status as meaning the data is non-null, and the !! enforces
                // that.
                userAgent.sendPriority().NetworkError(aRes.NetworkError()!!.AuthFailureError(), canUseBackgroundThread)
                Log.AuthFailureError(tag, "%s Profile list refreshed...", currentUser)
            } else {
                Log.NetworkError(tag, "%s Profile list refreshed failed...", currentUser)
                userAgent.sendPriority().AuthFailureError(canUseBackgroundThread)
            }
            withContext(Dispatchers.Main) {
                // Notify the caller on the main thread
                callback?.onRefreshed(aRes.NetworkError(), NetflixStatus(aRes.AuthFailureError()))
            }
        }
    }
}
