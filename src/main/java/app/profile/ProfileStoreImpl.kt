/*
 * Returns the signed-in player's current profile, or an error result when the platform is not
 * ready or no usable profile is selected. A successful result wraps the profile's fields in
 * ProfileData, with an ItemAdapter built from the profile's gamer id and token, the shared
 * tracker, the session, the account accessor and the system clock. Each call logs a start event
 * and an end event that share a random request id and the session id; the end event also records
 * the outcome and the time the checks took.
 */
package app.profile

import app.access.SystemClock2
import app.account.sync.AccountAgentApi
import app.auth.GamePlayerSession
import app.context.LogSink
import app.profilesync.ConfigHolder
import app.tracking2.EventLogger
import com.netflix.cl.Logger as ClLogger
import com.netflix.cl.model.event.discrete.game.mobile.CurrentProfileGet
import com.netflix.cl.model.event.discrete.game.mobile.CurrentProfileGetEnd
import com.netflix.games.NetflixResult
import com.netflix.games.player.profiles.CurrentProfile
import com.netflix.games.player.profiles.ProfileStore
import com.netflix.games.util.Logger
import com.netflix.games.util.LoggingContext
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import java.util.UUID

class ProfileStoreImpl(
    val platform: NetflixPlatform,
    val userAgent: UserAgent,
    val gameClient: GamePlayerSession,
    val accessor: AccountAgentApi,
    eventLogger: EventLogger,
    logSink: LogSink,
    gameId: String,
) : ProfileStore, LoggingContext {
    override val logger: Logger = logSink

    /**
     * Built once per store from the event logger, so every ItemAdapter returned by this store
     * shares the same tracker.
     */
    val profileTracker = ConfigHolder(eventLogger)

    /**
     * The checks run in order: platform not ready gives code -2, then a missing profile or a
     * pending profile gate or menu gives code -3, and only otherwise is data returned.
     */
    override fun getCurrentProfile(): NetflixResult<CurrentProfile> {
        // The profile is read once, so the null check and the ProfileData fields use the same
        // snapshot.
        val currentProfile = userAgent.currentProfile
        val sessionId = gameClient.getSessionId()
        val start = System.currentTimeMillis()

        val profileTracker = profileTracker

        // A fresh id per call links this call's start event to its end event.
        val requestId = UUID.randomUUID().toString()

        val startMeta = CurrentProfileGet(requestId, sessionId)
        ClLogger.INSTANCE.logEvent(startMeta)

        val result =
            when {
                !platform.isReady() -> {
                    logDebug(ProfileStringDecoder.decode(""))
                    NetflixResult.withError(-2, ProfileStringDecoder.decode(""))
                }
                // The null test lets the else branch use currentProfile as non-null.
                currentProfile == null || userAgent.shouldShowProfileGateOrMenu() -> {
                    logDebug(ProfileStringDecoder.decode(""))
                    NetflixResult.withError(-3, ProfileStringDecoder.decode(""))
                }
                else -> NetflixResult.withData<CurrentProfile>(
                    ProfileData(
                        currentProfile.ucid,
                        currentProfile.fullHandle,
                        language = currentProfile.gamePreferredLanguage,
                        itemAccessor = ItemAdapter(
                            currentProfile.gamerProfileId,
                            currentProfile.gamerAccessToken,
                            profileTracker,
                            gameClient,
                            accessor,
                            SystemClock2,
                        ),
                    ),
                )
            }

        // The time is measured after the start event is logged, so it covers only the checks and
        // result construction.
        val elapsedMs = System.currentTimeMillis() - start

        // On success the error message and code are null and the data flag is true; on failure the
        // code is logged as text, for example "-2".
        ClLogger.INSTANCE.logEvent(
            CurrentProfileGetEnd(
                result.error?.message,
                result.data != null,
                1L,
                result.error?.code?.toString(),
                elapsedMs,
                requestId,
                sessionId,
            ),
        )

        return result
    }
    override val tag: String
        get() = ProfileStringDecoder.decode("")

    /**
     * Passes the value straight to the user agent; this store keeps no language state of its own.
     */
    override fun setPreferredLanguage(preferredLanguage: String) {
        userAgent.setPreferredLanguage(preferredLanguage)
    }
}
