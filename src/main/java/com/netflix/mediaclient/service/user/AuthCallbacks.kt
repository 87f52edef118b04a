package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.android.app.Status
import profile.ProfileList

/**
 * Relays the status of a profile-list refresh to the caller; the account data is dropped.
 */
class AuthCallbacks(
    private val callback: GameUserManager.ResultCallback?,
) : RefreshAccountWorkflow.RefreshAccountCallback {
    override fun onRefreshed(accountData: ProfileList?, status: Status) {
        callback?.onRefreshProfilesComplete(status)
    }
}
