package unnamed

import com.netflix.games.discovery.uiInfra.UnsupportedDiscoveryRepo
import com.netflix.games.discovery.uiInfra.api.DiscoveryRepo

/** Creates the discovery repository the menu's view models fetch from. */
object BackoffRetry {
    @JvmStatic
    fun create(): DiscoveryRepo = UnsupportedDiscoveryRepo()
}
