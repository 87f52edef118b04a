/*
 * When the platform reports an available network, this launches ensureProfile in the profile
 * manager's own coroutine scope so pending profile work resumes.
 */
package app.profile

import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.launch

class NetworkReconnectCallback(
    private val guidCache: NetflixProfileService
) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        val manager = guidCache.profileManager
        manager.launch {
            manager.ensureProfile()
        }
    }
}
