package com.netflix.mediaclient.service.user

import android.os.Handler
import app.context3.MslDrmAgent
import app.eventlog.BackgroundTaskService
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.android.app.StatusTable

/**
 * Switches profiles without a network call. The profile must be known, have its gamer profile id,
 * and have user tokens in the MSL store; a PIN-locked profile also needs the PIN last sent for it.
 * Every path ends in one [ProfileSwitchResults.notifyEnded].
 */
class OfflineProfileSwitch(
    private val handler: Handler,
    private val userAgent: UserAgentImpl,
    private val mslAgent: MslDrmAgent,
    private val logAgent: BackgroundTaskService,
) {
    fun selectProfile(profileId: String?, pin: String?, callback: UserAgentCallback?) {
        val tag = ObfuscatedStrings.decode("")
        Log.debugFormat(tag, ObfuscatedStrings.decode(""), profileId)
        val store = userAgent.userStore
        val profile = store.profiles?.firstOrNull { it.profileGuid == profileId }
        val status: Status = when {
            profile == null || profileId == null -> StatusTable.dumpEvent
            profile.gamerProfileId == null -> StatusTable.handleExclusiveSession
            !mslAgent.isCached(profileId) -> StatusTable.startSession
            profile.isProfilePinLocked && Time(userAgent.context).getPin(profileId) != pin -> StatusTable.logPriorityEvent
            else -> {
                handler.post { logAgent.reinitialize() }
                store.saveProfile(profile)
                store.setCurrentProfile(profileId, ProfileSwitchReason.SWITCHED)
                StatusTable.NetworkError
            }
        }
        ProfileSwitchResults.notifyEnded(handler, userAgent, status, null, callback)
    }
}
