/*
 * Chooses which PlatformClientBase subclass handles the session and passes all six constructor
 * arguments through unchanged. create is an extension on PlatformClientFactory declared inside the
 * companion, so a caller needs a PlatformClientFactory receiver in scope; the class itself is
 * abstract and holds no state.
 */
package app.gamesdk

import android.content.Context
import app.auth.ClientLogAgent
import app.login.GameAuthSession
import app.login.SharedLogoutHandler
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.CompanionHolder as NetworkManager
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.ActivityUtils
import com.netflix.nfgsdk.internal.GameAppContext

/**
 * Creates the platform client: a [SharedLogoutHandler] when
 * [ActivityUtils.hasActiveSession] holds and game auth is not forced,
 * otherwise a [GameAuthSession].
 */
abstract class PlatformClientFactory {
    companion object {
        @JvmStatic
        fun PlatformClientFactory.create(context: Context, gameContext: GameAppContext, platform: NetflixPlatform, userAgent: UserAgent, userSession: NetworkManager, dataStore: ClientLogAgent, forceGameAuth: Boolean = false): PlatformClientBase {
            // The session check runs on every call and is not cached. With forceGameAuth true,
            // even an active session yields a GameAuthSession.
            val hasActiveSession = ActivityUtils.hasActiveSession(context)
            return if (hasActiveSession && !forceGameAuth) {
                SharedLogoutHandler(
                    context,
                    gameContext,
                    platform,
                    userAgent,
                    userSession,
                    dataStore
                )
            } else {
                GameAuthSession(
                    context,
                    gameContext,
                    platform,
                    userAgent,
                    userSession,
                    dataStore
                )
            }
        }
    }

}
