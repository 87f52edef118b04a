package com.netflix.mediaclient.service.user

import android.os.Handler
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status

/** Reports the end of a profile switch to its caller and to the user status listeners. */
object ProfileSwitchResults {
    @JvmStatic
    fun notifyEnded(handler: Handler, userAgent: UserAgentImpl, status: Status, errorDetails: String?, callback: UserAgentCallback?) {
        Log.debugFormat(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""), status)
        val profile = userAgent.currentProfile
        handler.post {
            callback?.onProfileChangeComplete(status, profile?.profileGuid, profile?.profileName, errorDetails)
            userAgent.listeners.forEach { it.onProfileChange(status.isSuccess) }
        }
    }
}
