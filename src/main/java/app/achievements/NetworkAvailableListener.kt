package app.achievements

import android.net.ConnectivityManager
import android.net.Network
import android.os.SystemClock
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import app.decoding.AccountState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NetworkAvailableListener(
    private val manager: AchievementSync,
    private val userAgent: UserAgent
) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        Log.debug(TAG, NETWORK_AVAILABLE_LOG)

        val currentTime = SystemClock.elapsedRealtime()
        val timeSinceLastSync = currentTime - manager.lastSyncTime

        if (userAgent.currentProfileGuid != null) {

            // Skip unless idle or the timeout has passed since the last sync
            if (
                manager.syncState.state != AccountState.IDLE &&
                timeSinceLastSync <= manager.timeoutMillis
            ) {
                // Sync skipped due to debounce threshold
                return
            }

            // Initiate synchronization via IO dispatcher on network restoration
            CoroutineScope(Dispatchers.IO).launch {
                Log.debug(
                    TAG,
                    REFRESH_SYNC_LOG_PREFIX + "$timeSinceLastSync" +
                            REFRESH_SYNC_LOG_SUFFIX
                )

                manager.onLogin(userAgent)
            }

            // Update the timestamp to reflect the initiation of the sync sequence
            manager.lastSyncTime = currentTime
        }
    }

    private companion object {
        val NETWORK_AVAILABLE_LOG = StringDecoder.decode("")
        val TAG = StringDecoder.decode("")
        val REFRESH_SYNC_LOG_PREFIX = StringDecoder.decode("")
        val REFRESH_SYNC_LOG_SUFFIX = StringDecoder.decode("")
    }
}
