package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.android.app.Status

/**
 * Relays the status of a profile change to the caller.
 */
class SelectProfileCallbackAdapter(
    private val callback: GameUserManager.ResultCallback?,
) : UserAgentCallback() {
    override fun onProfileChangeComplete(status: Status, profileId: String?, profileName: String?, profileDetailsUrl: String?) {
        callback?.onProfileChangeComplete(status)
    }
}
