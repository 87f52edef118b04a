package app.login

import app.auth.GamePlayerSession
import com.netflix.games.Callback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoggedResultCallback(
    private val request: PlayerAccessClient,
    private val callback: Callback<String>
) {
    suspend fun run() {
        val manager = request.manager as PlayerAccessManager
        val result = PlayerAuthCodeRequest(
            manager.eventLogger,
            manager.profileSession?.let { (it as GamePlayerSession).getSessionId() }
        ).requestAuthCode(manager.userAgent)

        val logged = with(request) { result.logFailure() }
        withContext(Dispatchers.Main) {
            callback.onResult(logged)
        }
    }
}
