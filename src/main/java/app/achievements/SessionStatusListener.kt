package app.achievements

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import app.decoding.AccountState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SessionStatusListener(
    private val manager: AchievementSync,
    private val userAgent: UserAgent
) : UserStatusListener {

    // Triggered when the current profile is ready
    override fun onCurrentProfileReadyToUse() {
        // No action required
    }

    // Triggered when a user logs into the service
    override fun onLogin() {
        Log.debug(TAG, ON_LOGIN_LOG)

        // Dispatch synchronization logic to IO thread
        CoroutineScope(Dispatchers.IO).launch {
            manager.syncAllProfiles(userAgent)
            manager.onLogin(userAgent)
        }
    }

    // Triggered when the user logs out
    override fun onLogout(logoutReason: UserAgent.LogoutReason) {
        Log.debug(TAG, LOGOUT_LOG)
    }

    // Triggered during profile selection or transition events
    override fun onProfileChange(success: Boolean) {
        if (!success) return

        Log.debug(TAG, PROFILE_CHANGE_LOG)

        // Only sync when the state is idle or active
        if (manager.syncState.state != AccountState.IDLE &&
            manager.syncState.state != AccountState.ACTIVE
        ) {
            Log.debug(
                TAG,
                PROFILE_MISMATCH_LOG +
                        (manager.syncState.state == AccountState.ACTIVE)
            )
            return
        }

        // Refresh, then process the newly selected profile
        CoroutineScope(Dispatchers.IO).launch {
            manager.onLogin(userAgent)
            manager.processProfile(userAgent.currentProfileGuid, manager.syncRepository, manager.achievementStore)
        }
    }

    private companion object {
        val PROFILE_CHANGE_LOG = StringDecoder.decode("")
        val ON_LOGIN_LOG = StringDecoder.decode("")
        val TAG = StringDecoder.decode("")
        val LOGOUT_LOG = StringDecoder.decode("")
        val PROFILE_MISMATCH_LOG = StringDecoder.decode("")
    }
}
