package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.android.app.Status

/**
 * Relays the status of a sign-in to the caller.
 */
class BackoffRetry(
    private val callback: GameUserManager.LoginCallback?,
) : UserAgentCallback() {
    override fun onLoginComplete(status: Status, userId: String?, username: String?) {
        callback?.onLoginComplete(status)
    }
}
