package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.webclient.model.leafs.NetworkError

/**
 * Relays the status of a profile-list refresh to the caller; the account data is dropped.
 */
class AuthCallbacks(
    private val callback: GameUserManager.ResultCallback?,
) : RefreshAccountWorkflow.RefreshAccountCallback {
    override fun onRefreshed(accountData: NetworkError?, status: Status) {
        callback?.onRefreshProfilesComplete(status)
    }
}
