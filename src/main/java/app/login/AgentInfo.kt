package app.login

import android.os.SystemClock
import app.auth.GamePlayerSession
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.mobile.NetflixUi
import com.netflix.cl.model.event.discrete.game.mobile.RequestPlayerAccess
import com.netflix.games.NetflixResult
import com.netflix.games.player.access.PlayerAccessInfo
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import login.LoginResult

/**
 * One player access request: checks access, answers the outcome (showing the access screens when
 * [showUi] is set) and logs the request's start and end.
 */
internal class AgentInfo(
    private val owner: PlayerAccessManager,
    private val showUi: Boolean
) : suspend (CoroutineScope) -> NetflixResult<PlayerAccessInfo> {

    override suspend fun invoke(scope: CoroutineScope): NetflixResult<PlayerAccessInfo> {
        val eventId = UUID.randomUUID().toString()
        val startMillis = SystemClock.elapsedRealtime()
        val sessionId = (owner.profileSession as GamePlayerSession?)?.getSessionId()
        Logger.logEvent(if (showUi) NetflixUi(eventId, sessionId) else RequestPlayerAccess(eventId, sessionId))
        var state: LoginResult? = null
        try {
            state = owner.checkAccessLocked(AccessStatusCallback.decode(""))
            return owner.handleAccessResult(state, showUi)
        } finally {
            owner.logAccessEnd(state, startMillis, eventId, showUi)
        }
    }
}
