package app.login

import com.netflix.games.NetflixResult
import com.netflix.mediaclient.service.user.UserAgent

/**
 * A request for the player's authorization code; [app.query.QueryFetcher] reports its failures to it.
 */
interface AuthCodeRequest {
    fun logError(code: Int, message: String?, details: String?)

    suspend fun requestAuthCode(agent: UserAgent): NetflixResult<String>
}
