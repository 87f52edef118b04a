package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.android.app.Status

/**
 * Relays the status of a sign-out to the caller.
 */
class LeaderboardSession(
    private val callback: GameUserManager.ResultCallback?,
) : UserAgentCallback() {
    override fun onLogoutComplete(status: Status, userId: String?) {
        callback?.onLogoutComplete(status)
    }
}
