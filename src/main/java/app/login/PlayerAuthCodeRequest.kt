/*
 * Tracks one player auth code request with logged events that share a random request id and the
 * session id. Construction records the start time and logs the start event. requestAuthCode then
 * fetches the code, handing this object to the fetcher, and logs an end event with the elapsed
 * time and any error.
 */
package app.login

import app.access.SystemClock2
import app.query.QueryFetcher
import app.tracking2.AuthEventSink
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.GetPlayerAuthCode
import com.netflix.cl.model.event.discrete.game.GetPlayerAuthCodeEnd
import com.netflix.cl.model.event.discrete.game.GetPlayerAuthCodeError
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.NetflixResult
import com.netflix.mediaclient.service.user.UserAgent
import java.util.UUID

/**
 * A request for a player auth code. Fetches the code via
 * a [QueryFetcher] and logs events.
 */
internal class PlayerAuthCodeRequest(

    private val eventSink: AuthEventSink,

    private val sessionId: String?

) : AuthCodeRequest {

    /**
     * Base for the elapsed times reported in the error and end events.
     */
    private val startTime = SystemClock2.now()
    /**
     * One id per instance, so the start, error and end events of this request can be matched.
     */
    private val requestUuid = UUID.randomUUID().toString()

    init {
        logStart()
    }

    fun logStart() {
        Logger.INSTANCE.logEvent(GetPlayerAuthCode(requestUuid, sessionId))
    }

    override fun logError(code: Int, message: String?, details: String?) {
        Logger.INSTANCE.logEvent(
            GetPlayerAuthCodeError(
                1L,
                System.currentTimeMillis() - startTime,
                requestUuid,
                ErrorType.identity,
                ErrorDetails(
                    message,
                    code.toString(),
                    false,
                    details,
                    null
                ),
                sessionId
            )
        )
    }

    override suspend fun requestAuthCode(agent: UserAgent): NetflixResult<String> {
        // Without a current profile no fetch is made, and the result carries error code -3.
        val result = if (agent.currentProfile == null) {
            NetflixResult.withError(-3)
        } else {
            QueryFetcher(
                agent.getGraphQLRepository(),
                this
            ).fetch()
        }

        // Logged on success and failure alike; the error message and code are null when the result
        // has no error.
        Logger.INSTANCE.logEvent(
            GetPlayerAuthCodeEnd(
                result.error?.message,
                false,
                1L,
                result.error?.code?.toString(),
                System.currentTimeMillis() - startTime,
                requestUuid,
                sessionId
            )
        )
        return result
    }
}
