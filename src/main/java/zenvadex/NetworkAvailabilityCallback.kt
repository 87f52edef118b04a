/*
 * Network callback that starts a full slot sync for the current profile on an IO coroutine
 * whenever a network becomes available. It syncs only if the network is usable, a profile is
 * selected and more than owner.timeoutMillis has passed since the last triggered sync. It reads
 * and updates the owner's shared lastNetworkChangeMillis timestamp.
 */
package zenvadex

import android.net.ConnectivityManager
import android.net.Network
import android.os.SystemClock
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NetworkAvailabilityCallback(private val owner: ZenvaDexManager, private val userAgent: UserAgent) : ConnectivityManager.NetworkCallback() {
    public override fun onAvailable(network: Network) {
        if (ErrorFactory.isNetworkUnavailable(owner.context)) {
            return
        }

        val currentTime = SystemClock.elapsedRealtime()
        val delta = currentTime - owner.lastNetworkChangeMillis
        // Without a current profile GUID there is nothing to sync, so the callback returns and
        // leaves the timestamp unchanged.
        val currentProfileId: String = userAgent.currentProfileGuid ?: return
        // With a timeout of 30000 and a last change at 10000, a callback at 35000 (delta 25000)
        // does nothing, while one at 45000 (delta 35000) syncs.
        if (delta > owner.timeoutMillis) {
            CoroutineScope(Dispatchers.IO).launch {
                Log.debug(LOG_TAG, LOG_PREFIX + delta + LOG_SEPARATOR + owner.timeoutMillis + LOG_POSTFIX)

                with(owner) {
                    SlotSynchronizer(
                        profileId = currentProfileId,
                        userAgent = userAgent,
                        context = context,
                        storage = settings,
                        telemetry = zenvaDexClient
                    ).syncAllSlots()
                }
            }
            // The timestamp is set right after launching, not when the sync ends, so callbacks
            // that arrive while a sync is running are throttled.
            owner.lastNetworkChangeMillis = currentTime
        }
    }

    private companion object {
        private val LOG_TAG = StringCipher.decode("")
        private val LOG_SEPARATOR = StringCipher.decode("")
        private const val LOG_POSTFIX = ')'
        private val LOG_PREFIX = StringCipher.decode("")
    }
}
