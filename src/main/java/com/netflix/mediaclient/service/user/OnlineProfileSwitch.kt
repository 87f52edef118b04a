package com.netflix.mediaclient.service.user

import android.os.Handler
import app.context3.MslDrmAgent
import app.eventlog.BackgroundTaskService
import app.graphql2.ThreeStringMutation
import app.lifecycle.ErrorCodes2
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.netflix.mediaclient.android.app.StatusTable

/**
 * Switches profiles through the server: the profile id, the PIN and the MSL user go out in the
 * switch mutation, which checks the PIN. On success the profile's gamer ids and token are copied
 * from the answer, the PIN is kept for offline switches and the profile is stored; on failure
 * without user tokens for the profile the MSL user is signed out.
 */
class OnlineProfileSwitch(
    private val handler: Handler,
    private val userAgent: UserAgentImpl,
    private val mslAgent: MslDrmAgent,
    private val logAgent: BackgroundTaskService,
) {
    fun selectProfile(profileId: String?, pin: String?, callback: UserAgentCallback?) {
        val tag = ObfuscatedStrings.decode("")
        val store = userAgent.userStore
        val profile = store.profiles?.firstOrNull { it.profileGuid == profileId }
        if (profile == null || profileId == null) {
            Log.debugFormat(tag, ObfuscatedStrings.decode(""), profileId)
            ProfileSwitchResults.notifyEnded(handler, userAgent, StatusTable.dumpEvent, null, callback)
            return
        }
        val userId = store.userStateStore.getUserId()
        handler.post { logAgent.reinitialize() }
        CoroutineScope(Dispatchers.IO).launch {
            var status: Status
            var errorDetails: String? = null
            try {
                val result = userAgent.getGraphQLRepository()
                    .mutate(ThreeStringMutation(profileId, pin, userId), profileGuid = profileId, requestUserTokens = true)
                    .data?.ngpProfileSwitch
                val session = result?.onSuccess
                if (session != null) {
                    Log.debugFormat(tag, ObfuscatedStrings.decode(""), session)
                    profile.gamerProfileId = session.profile.id
                    profile.gamerAccessToken = session.accessToken.token
                    profile.ucid = session.authenticatedUser?.id
                    if (pin != null) {
                        Time(userAgent.context).putPin(profileId, pin)
                    }
                    store.saveProfile(profile)
                    store.setCurrentProfile(profileId, ProfileSwitchReason.SWITCHED)
                    status = ErrorCodes2.OK
                } else {
                    errorDetails = result?.onFailure?.toString()
                    status = ErrorCodes2.UNKNOWN_FAILURE
                }
            } catch (e: Exception) {
                Log.errorThrowable(tag, ObfuscatedStrings.decode(""), e)
                errorDetails = e.message
                status = ErrorCodes2.UNKNOWN_FAILURE
            }
            if (!status.isSuccess && !mslAgent.isCached(profileId)) {
                Log.error(tag, ObfuscatedStrings.decode(""))
                userAgent.requestMslLogout()
                status = StatusTable.removeIfExclusiveContext
            }
            ProfileSwitchResults.notifyEnded(handler, userAgent, status, errorDetails, callback)
        }
    }
}
