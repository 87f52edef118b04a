package app.gamesdk

import android.content.Context
import app.auth.ClientLogAgent
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.CompanionHolder as NetworkManager
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.GameAppContext
import login.LoginResult

/**
 * Abstract base for game-SDK platform clients. It is constructed with a
 * [Context], a [GameAppContext], a [NetflixPlatform], a [UserAgent], a
 * [NetworkManager] and a [ClientLogAgent], and keeps the last four as
 * properties.
 *
 * Subclasses implement their work in [execute].
 */
abstract class PlatformClientBase(
    context: Context,
    gameAppContext: GameAppContext,
    val platform: NetflixPlatform,
    val userAgent: UserAgent,
    val userSession: NetworkManager,
    val dataStore: ClientLogAgent
) {
    /**
     * Implemented by the concrete client to perform the client specific work.
     */
    abstract suspend fun execute(): LoginResult
}
