/*
 * Looks up player identities and sets or resets the current profile's preferred game language,
 * returning every outcome as a NetflixResult instead of throwing. Each public call logs a request
 * event through ClLogger, runs a fetcher (PlayersFetcher, HandleQuery or ProfileFetcher) whose
 * exceptions toErrorResult turns into error codes, then logs a matching response or end event.
 * When a language call fails with code -7, the service falls back to the current profile guid. It
 * then records the choice locally in profileManager and reports success. Building an instance also
 * registers a network callback on the connectivity manager.
 */
package app.profile

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.SystemClock
import app.auth.GamePlayerSession
import app.context.LogSink
import app.fetch.HandleQuery
import app.fetch.PlayersFetcher
import app.fetch.ProfileFetcher
import app.profilesync.ConfigHolder
import app.tracking2.EventLogger
import com.netflix.cl.Logger as ClLogger
import com.netflix.cl.model.event.discrete.game.GetPlayerIdentitiesRequest
import com.netflix.cl.model.event.discrete.game.GetPlayerIdentitiesResponse
import com.netflix.cl.model.event.discrete.game.mobile.PreferredLanguageReset
import com.netflix.cl.model.event.discrete.game.mobile.PreferredLanguageResetCached
import com.netflix.cl.model.event.discrete.game.mobile.PreferredLanguageResetEnd
import com.netflix.cl.model.event.discrete.game.mobile.PreferredLanguageSet
import com.netflix.cl.model.event.discrete.game.mobile.PreferredLanguageSetCached
import com.netflix.cl.model.event.discrete.game.mobile.PreferredLanguageSetEnd
import com.netflix.cl.model.game.PlayerIdentity
import com.netflix.cl.model.game.PlayerIdentityResult
import com.netflix.cl.model.game.PlayerIdentityServiceStatus
import com.netflix.cl.model.game.PlayerStatus
import com.netflix.games.NetflixResult
import com.netflix.games.player.profiles.PlayerId
import com.netflix.games.player.profiles.ProfileResult
import com.netflix.games.player.profiles.ProfileService
import com.netflix.games.util.Logger
import com.netflix.games.util.LoggingContext
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.ProfileSwitchReason
import java.util.UUID

class NetflixProfileService(
    private val platform: NetflixPlatform,
    private val userAgent: UserAgent,
    private val sessionProvider: GamePlayerSession,
    eventLogger: EventLogger,
    logSink: LogSink,
    appName: String
) : ProfileService, LoggingContext {

    override val logger: Logger = logSink
    override val tag: String
        get() = StringDecoder.decode("")

    private val eventReporter = ConfigHolder(eventLogger)
    /**
     * Shared by the language calls, which hand it the current profile guid before each request
     * and, on the -7 fallback, also set and save its current profile.
     */
    internal val profileManager = ProfileManager(
        cache = ProfileSwitchReason(userAgent.clientContext.context),
        userAgent = userAgent,
        tokenProvider = ProfileStatusFetcher(this),
        languageProvider = LanguageStatusFetcher(this),
    )

    init {
        // Watch for networks with internet access
        val request = NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build()
        val connectivityManager =
            userAgent.clientContext.context.getSystemService(ConnectivityManager::class.java) as ConnectivityManager
        // Registered as a side effect of construction, so each new instance adds a callback that
        // receives events for networks with internet capability.
        connectivityManager.registerNetworkCallback(request, NetworkReconnectCallback(this))
    }

    override suspend fun fetchProfiles(playerIds: Set<PlayerId>): NetflixResult<Map<String, ProfileResult>> {
        val sessionId = sessionProvider.getSessionId()
        // The request event is logged before the readiness check, so it is recorded even when the
        // call fails at once with -2.
        ClLogger.logEvent(GetPlayerIdentitiesRequest(playerIds.map { it.value }.toTypedArray(), sessionId))
        val result: NetflixResult<Map<String, ProfileResult>>
        // If the platform is not ready, no fetch is attempted and the error is code -2, which the
        // response event below reports as errorPlatformNotInitialized.
        if (!platform.isReady())
            result = NetflixResult.withError(-2, StringDecoder.decode(""))
        else
            result = try {
                PlayersFetcher(userAgent, playerIds.map { it.value }).fetch()
            } catch (e: Exception) {
                toErrorResult(e)
            }
        // Per-player outcomes come from the result map's values and are unchecked-cast; if data is
        // null the identity list is empty. A player whose error code is -2002 becomes notFound,
        // -2003 becomes unavailable, and any other code or no error becomes ok. A player without a
        // profile gets a null identity.
        val identities = result.data as Map<*, ProfileResult>?
        var identityResults = identities?.values?.map {
            PlayerIdentityResult(
                it.profile?.let { p ->
                    PlayerIdentity(p.playerId)
                },
                when (it.error?.code) {
                    -2002 -> PlayerStatus.notFound
                    -2003 -> PlayerStatus.unavailable
                    else -> PlayerStatus.ok
                }
            )
        }?.toTypedArray() ?: arrayOf()
        var errorCode = result.error?.code
        // Codes are mapped to a service status: for example, an IllegalStateException from the
        // fetcher becomes -2 in toErrorResult and is logged as errorPlatformNotInitialized. An
        // unlisted code is errorUnknown, and ok applies only when the result carries no error.
        ClLogger.logEvent(
            GetPlayerIdentitiesResponse(
                when (errorCode) {
                    -1 -> PlayerIdentityServiceStatus.errorUnknown
                    -2001 -> PlayerIdentityServiceStatus.errorLimitExceeded
                    -2 -> PlayerIdentityServiceStatus.errorPlatformNotInitialized
                    -7 -> PlayerIdentityServiceStatus.errorNetwork
                    else -> if (result.error == null) PlayerIdentityServiceStatus.ok else PlayerIdentityServiceStatus.errorUnknown
                },
                identityResults,
                sessionId
            )
        )
        // The result is returned unchanged; the event mapping above affects only logging.
        return result
    }

    override suspend fun setPreferredLanguage(language: String): NetflixResult<String> {
        // A fresh request id ties the start, cached and end events of this one call together.
        val requestId = UUID.randomUUID().toString()
        // elapsedRealtime is monotonic, so the durations logged below are not skewed by wall-clock
        // changes.
        val startTime = SystemClock.elapsedRealtime()
        ClLogger.logEvent(
            PreferredLanguageSet(
                language,
                requestId,
                sessionProvider.getSessionId()
            )
        )
        // The guid is stored before the fetch, so profileManager holds it whichever branch
        // follows.
        userAgent.currentProfileGuid?.let { guid ->
            profileManager.storeProfileGuid(guid)
        }
        val result = fetchProfile(language)
        val cached: Boolean
        // Only code -7 triggers the fallback; every other error, and success, goes straight to the
        // final end event.
        if (result.error?.code == -7) {
            val cachedProfileGuid = userAgent.currentProfileGuid
            // Without a current guid there is nothing to attach the language to, so the call fails
            // with -3 instead.
            if (cachedProfileGuid != null) {
                // The requested language is stored against the guid both in memory and in saved
                // form, so it is kept although the server did not confirm it.
                val profileInfo = ProfileInfo(language, cachedProfileGuid)
                profileManager.currentProfile.set(profileInfo)
                profileManager.saveProfile(profileInfo)

                ClLogger.logEvent(PreferredLanguageSetCached(language, requestId, sessionProvider.getSessionId()))

                // The caller gets the requested language back as data, as if the request had
                // succeeded.
                val fallbackResult = NetflixResult.withData<String>(language)
                // The end event marks this outcome as cached so it can be told apart from a
                // server-confirmed success.
                cached = true
                val duration = SystemClock.elapsedRealtime() - startTime
                val errorMessage = fallbackResult.error?.message
                val errorCode = fallbackResult.error?.code?.toString()

                ClLogger.logEvent(
                    PreferredLanguageSetEnd(
                        language,
                        errorMessage,
                        cached,
                        1L,
                        errorCode,
                        duration,
                        requestId,
                        sessionProvider.getSessionId(),
                    )
                )
                return fallbackResult
            }
            else {
                // The -3 error replaces the original -7, so the end event reports -3 and the -7 is
                // not returned.
                logError(StringDecoder.decode(""))
                val fallbackResult = NetflixResult.withError<String>(-3, StringDecoder.decode(""))
                cached = false
                val duration = SystemClock.elapsedRealtime() - startTime
                val errorMessage = fallbackResult.error?.message
                val errorCode = fallbackResult.error?.code?.toString()

                ClLogger.logEvent(
                    PreferredLanguageSetEnd(
                        language,
                        errorMessage,
                        cached,
                        1L,
                        errorCode,
                        duration,
                        requestId,
                        sessionProvider.getSessionId(),
                    )
                )
                return fallbackResult
            }
        }

        // This path logs the fetcher's own error message and code, or nulls when the request
        // succeeded.
        cached = false
        val duration = SystemClock.elapsedRealtime() - startTime
        val errorMessage = result.error?.message
        val errorCode = result.error?.code?.toString()

        ClLogger.logEvent(
            PreferredLanguageSetEnd(
                language,
                errorMessage,
                cached,
                1L,
                errorCode,
                duration,
                requestId,
                sessionProvider.getSessionId(),
            )
        )
        return result
    }

    /**
     * Works like setPreferredLanguage, but the request goes through ProfileFetcher, and the cached
     * fallback stores a fixed language value instead of a caller's.
     */
    override suspend fun resetPreferredLanguage(): NetflixResult<String> {
        val requestId = UUID.randomUUID().toString()
        ClLogger.logEvent(
            PreferredLanguageReset(
                requestId,
                sessionProvider.getSessionId()
            )
        )
        // Here timing starts after the start event is logged, whereas setPreferredLanguage starts
        // it before, so the two durations cover slightly different spans.
        val startTime = SystemClock.elapsedRealtime()
        userAgent.currentProfileGuid?.let { guid ->
            profileManager.storeProfileGuid(guid)
        }
        val result = fetchLanguageSettings()

        val cached: Boolean
        if (result.error?.code == -7) {
            val cachedProfileGuid = userAgent.currentProfileGuid
            if (cachedProfileGuid != null) {
                // The same ProfileInfo values are used for both the in-memory set and the saved
                // copy, so the two stay consistent.
                val profileInfo = ProfileInfo("", cachedProfileGuid)
                profileManager.currentProfile.set(ProfileInfo("", cachedProfileGuid))
                profileManager.saveProfile(profileInfo)
                ClLogger.logEvent(
                    PreferredLanguageResetCached(
                        requestId,
                        sessionProvider.getSessionId()
                    )
                )
                // The fallback answer is the profile's gameDefaultLanguage; if there is no current
                // profile or it has no default, the decoded constant is returned instead.
                val defaultLanguage = userAgent.currentProfile?.gameDefaultLanguage ?: StringDecoder.decode("")
                val fallbackResult = NetflixResult.withData<String>(defaultLanguage)
                cached = true
                val duration = SystemClock.elapsedRealtime() - startTime
                val errorMessage = fallbackResult.error?.message
                val errorCode = fallbackResult.error?.code?.toString()

                ClLogger.logEvent(
                    PreferredLanguageResetEnd(
                        errorMessage,
                        cached,
                        1L,
                        errorCode,
                        duration,
                        requestId,
                        sessionProvider.getSessionId(),
                    )
                )
                return fallbackResult
            }
            else {
                // As in setPreferredLanguage, a missing guid turns the -7 into a -3 error.
                logError(StringDecoder.decode(""))
                val fallbackResult = NetflixResult.withError<String>(-3, StringDecoder.decode(""))
                cached = false
                val duration = SystemClock.elapsedRealtime() - startTime
                val errorMessage = fallbackResult.error?.message
                val errorCode = fallbackResult.error?.code?.toString()

                ClLogger.logEvent(
                    PreferredLanguageResetEnd(
                        errorMessage,
                        cached,
                        1L,
                        errorCode,
                        duration,
                        requestId,
                        sessionProvider.getSessionId(),
                    )
                )
                return fallbackResult
            }
        }
        // Non-network outcomes pass through unchanged, with the fetcher's error, if any, copied
        // into the end event.
        cached = false
        val duration = SystemClock.elapsedRealtime() - startTime
        val errorMessage = result.error?.message
        val errorCode = result.error?.code?.toString()

        ClLogger.logEvent(
            PreferredLanguageResetEnd(
                errorMessage,
                cached,
                1L,
                errorCode,
                duration,
                requestId,
                sessionProvider.getSessionId(),
            )
        )
        return result
    }

    /**
     * Turns any exception from a fetcher into an error result, logging the message first.
     * IllegalStateException maps to -2 and every other exception to -1. The exception's message,
     * which may be null, becomes the error message.
     */
    private fun <T> toErrorResult(exception: Exception): NetflixResult<T> {
        val prefix = StringDecoder.decode("")
        logError(prefix + exception.message)
        val message = exception.message
        val code = if (exception is IllegalStateException) -2 else -1
        return NetflixResult.withError(code, message)
    }

    /**
     * Used by resetPreferredLanguage; it fetches the current profile and returns its result
     * unchanged, with exceptions converted by toErrorResult.
     */
    suspend fun fetchLanguageSettings(): NetflixResult<String> {
        return try {
            val result = ProfileFetcher(userAgent).fetchCurrentProfile()
            result
        } catch (e: Exception) {
            toErrorResult(e)
        }
    }

    /**
     * Used by setPreferredLanguage; it sends the language through HandleQuery, and any exception
     * becomes a -2 or -1 result instead of propagating.
     */
    suspend fun fetchProfile(language: String): NetflixResult<String> {
        return try {
            HandleQuery(userAgent, language).queryHandle()
        } catch (e: Exception) {
            toErrorResult(e)
        }
    }
}
