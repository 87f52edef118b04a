package app.sync2

import app.alrenex.ZenvaDexRepository
import app.user.sync.ZenvaDexSync
import app.zenvadex.ZenvaDexLogger
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.GameAppContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Holds the cloud save parts: the slot repository, the request queue with its sync, and the user
 * agent, which [SessionListener2] hands over once the platform has it.
 */
class StoreClient(
    val logger: ZenvaDexLogger,
    appContext: GameAppContext,
    platform: NetflixPlatform
) {
    val context = appContext.appContext()
    var userAgent: UserAgent? = null
    val repository = ZenvaDexRepository(context, logger)
    val zenvaDexSync = ZenvaDexSync(context, logger)
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    init {
        platform.registerCallback(SessionListener2(this))
    }
}
