package app.achievements

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider

class LogoutCleanupAction(
    private val manager: AchievementSync
) {
    // Removes the pending callback from the platform's resume listeners
    fun cleanup() {
        Log.debug(TAG, REMOVE_CALLBACK_LOG)

        // Detach the callback from the platform lifecycle callbacks
        NetflixPlatformProvider.netflixPlatform
            ?.agentManager
            ?.lifecycleCallbacks
            ?.let { it.resumeListeners.remove(manager.pendingCallback) }
    }

    private companion object {
        val TAG = StringDecoder.decode("")
        val REMOVE_CALLBACK_LOG = StringDecoder.decode("")
    }
}
