/*
 * Builds and holds the game SDK's client APIs on top of one NetflixPlatform. Construction keeps
 * the application context, obtains the shared GameAppContext and platform, and runs
 * GameSdkInitializer; each API is then built on its first lazy access by a companion factory. Most
 * factories fetch agents from the platform's AgentManager and fail with IllegalArgumentException
 * when one is absent, then wire them to the LogSink and EventLogger held by this instance. String
 * parameters handed to those APIs come from StringDecoder when the companion is initialised.
 */
package app.access

import android.content.Context
import app.account.sync.AccountAgent
import app.account.sync.AccountAgentApi
import app.solrozo.AchievementLogger
import app.achievements.AchievementManager
import app.achievements.AchievementsClient
import app.agent.AgentManager
import app.agent.BaseAgent
import app.auth.GamePlayerSession
import app.zenvadex.ZenvaDexLogger
import app.config.BreadcrumbsFactory
import app.config.CrashReportingServiceAdapter
import app.context.LogSink
import app.deeplinks.DeepLinkHandler
import app.gamesdk.ClientFactoryImpl
import app.gamesdk.GameSdkInitializer
import app.gamesdk.UiSessionTracker
import app.leaderboard.LeaderboardSession
import app.leaderboard.context.LeaderboardContext
import app.login.PlayerAccessClient
import app.login.PlayerAccessManager
import app.notifications.NotificationsPlatformAdapter
import app.notifications.NotificationsServiceImpl
import app.notifications.NotificationsStoreImpl
import app.notifications.PushNotificationsImpl
import app.profile.NetflixProfileService
import app.profile.ProfileStoreImpl
import app.stats.StatSubmitter
import app.stats.StatsApiImpl
import app.stats2.StatsReporter
import app.sync2.StoreApiImpl
import app.sync2.StoreClient
import telemetry.PlayerAttributionStore
import telemetry.TelemetryLogger
import app.tracking2.EventLogger
import com.netflix.cl.Logger
import com.netflix.games.Constants
import com.netflix.games.leaderboards.internal.LeaderboardsClientImpl
import com.netflix.games.messaging.deeplinks.DeepLinksApi
import com.netflix.games.messaging.internal.DeepLinksClientImpl
import com.netflix.games.messaging.internal.NotificationsClientImpl
import com.netflix.games.messaging.notifications.NotificationsApi
import com.netflix.games.performance.crashreporting.CrashReportingApi
import com.netflix.games.performance.crashreporting.CrashReportingClientImpl
import com.netflix.games.performance.telemetry.TelemetryApi
import com.netflix.games.performance.telemetry.TelemetryClientImpl
import com.netflix.games.player.access.AccessApi
import com.netflix.games.player.profiles.ProfilesApi
import com.netflix.games.player.profiles.ProfilesApiImpl
import com.netflix.games.progression.achievements.AchievementsApi
import com.netflix.games.progression.leaderboards.LeaderboardsApi
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.GameAppContext
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers

class GameServices(context: Context) {
    /**
     * Keeps only the application context, so holding this object does not keep an Activity or
     * other short-lived Context passed in alive; the constructor parameter is shadowed from here
     * on.
     */
    private val context = context.applicationContext
    private val appContext: GameAppContext = GameAppContext.getInstance(this.context)

    /**
     * One LogSink and one EventLogger per GameServices, passed into many of the factories below so
     * the APIs built from this instance share them.
     */
    private val cache = LogSink()
    private val executor = EventLogger()

    /**
     * Declared before the init block so it is already assigned when GameSdkInitializer receives
     * it, since Kotlin runs property initialisers and init blocks in source order.
     */
    private val platform: NetflixPlatform = NetflixPlatformProvider.getOrCreateNetflixPlatform(appContext)

    init {
        // Created only for its constructor's side effects
        GameSdkInitializer(appContext, platform)
    }

    val started = AtomicBoolean(false)

    val initializer: NetflixPlatform
        get() = platform

    /**
     * Each API is built at most once, on the first read of value; Kotlin's default lazy is
     * synchronized, so concurrent first reads still run one factory, and a factory that throws,
     * such as on a missing agent, is retried on the next read.
     */
    val achievementsLazy = lazy { createAchievementsApi(this) }
    val storeLazy = lazy { createStoreApi(this) }
    val leaderboardsLazy = lazy { createLeaderboardsApi(this) }
    val accessLazy = lazy { createAccessApi(this) }
    val notificationsLazy = lazy { createNotificationsApi(this) }
    val deepLinksLazy = lazy { createDeepLinksApi(this) }
    val profilesLazy = lazy { createProfilesApi(this) }
    val crashReportingLazy = lazy { createCrashReportingApi(this) }
    val telemetryClientLazy = lazy { createTelemetryApi(this) }
    val storageLazy = lazy { createStorageApi(this) }

    companion object {
        /**
         * Needs both UserAgent and AccountAgentApi registered with the platform; a missing one
         * throws IllegalArgumentException from requireNotNull, while an agent of the wrong type
         * throws ClassCastException from the cast.
         */
        private fun createAccessApi(service: GameServices): AccessApi {
            val userAgent = requireNotNull(
                (service.platform.getAgentManager() as AgentManager)
                    .findAgent(UserAgent::class.java) as UserAgent?
            ) { illegalStateMessage }

            val accountAgentApi = requireNotNull(
                (service.platform.getAgentManager() as AgentManager)
                    .findAgent(AccountAgentApi::class.java) as AccountAgentApi?
            ) { illegalStateMessage }

            // Reading userAgentLazy.value forces the account agent's own lazy here, and the cast
            // to AccountAgent throws if the registered AccountAgentApi is another implementation.
            // The manager gets Dispatchers.IO plus its own ClientFactoryImpl and UiSessionTracker.
            val playerAccessManager = PlayerAccessManager(
                service.platform,
                service.appContext,
                userAgent,
                (accountAgentApi as AccountAgent).userAgentLazy.value,
                service.executor,
                Dispatchers.IO,
                ClientFactoryImpl(),
                UiSessionTracker(service.appContext, service.platform),
            )
            return PlayerAccessClient(
                playerAccessManager, service.cache, dispatcherParamName, Dispatchers.IO
            )
        }

        /**
         * Like the notifications and deep-link factories, looks up no agent, so it cannot fail on
         * a missing one.
         */
        private fun createAchievementsApi(service: GameServices): AchievementsApi {
            val achievementManager = AchievementManager(
                service.context, service.platform, service.cache, Dispatchers.IO,
                achievementsParamName, AchievementLogger()
            )
            return AchievementsClient(achievementManager, service.cache, Dispatchers.IO)
        }

        /**
         * Requires the GamePlayerSession agent and passes appContext to the client, where
         * createStorageApi passes the plain application context instead.
         */
        private fun createStoreApi(service: GameServices): StoreApiImpl {
            val session = requireNotNull(
                (service.platform.getAgentManager() as AgentManager)
                    .findAgent(GamePlayerSession::class.java) as GamePlayerSession?
            ) { illegalStateMessage }
            return StoreApiImpl(
                StoreClient(
                    ZenvaDexLogger(session), service.appContext,
                    service.platform
                )
            )
        }

        /**
         * Despite the storage name, builds the stats API: the required session feeds a
         * StatsReporter, which a StatSubmitter wraps.
         */
        private fun createStorageApi(service: GameServices): StatsApiImpl {
            val session = requireNotNull(
                (service.platform.getAgentManager() as AgentManager)
                    .findAgent(GamePlayerSession::class.java) as GamePlayerSession?
            ) { illegalStateMessage }
            return StatsApiImpl(
                StatSubmitter(
                    StatsReporter(session), service.context,
                    service.platform
                )
            )
        }

        /**
         * Requires the GamePlayerSession agent; the leaderboard session wraps it in a
         * LeaderboardContext together with the platform, and the client also logs through the
         * shared LogSink.
         */
        private fun createLeaderboardsApi(service: GameServices): LeaderboardsApi {
            val session = requireNotNull(
                (service.platform.getAgentManager() as AgentManager)
                    .findAgent(GamePlayerSession::class.java) as GamePlayerSession?
            ) { illegalStateMessage }
            val leaderboardClient = LeaderboardSession(
                LeaderboardContext(session), service.platform,
            )
            return LeaderboardsClientImpl(leaderboardClient, service.cache)
        }

        /**
         * The AgentManager is passed uncast to NotificationsServiceImpl, which also receives
         * Constants.NETWORK_TIMEOUT; the store, service, push and client all share the same
         * LogSink.
         */
        private fun createNotificationsApi(service: GameServices): NotificationsApi {
            val platformAgent = service.platform.getAgentManager()
            return NotificationsClientImpl(
                NotificationsStoreImpl(
                    service.context, service.cache,
                    notificationsParamName
                ),
                NotificationsServiceImpl(
                    service.context, platformAgent,
                    Logger, service.cache, notificationsTimeoutName,
                    Constants.NETWORK_TIMEOUT
                ),
                PushNotificationsImpl(
                    service.context, service.cache,
                    pushParamName
                ),
                NotificationsPlatformAdapter(
                    service.platform
                ),
                service.cache
            )
        }

        /**
         * Uses neither the platform nor any agent, only the Logger object and the shared LogSink.
         */
        private fun createDeepLinksApi(service: GameServices): DeepLinksApi {
            return DeepLinksClientImpl(
                DeepLinkHandler(
                    Logger, service.cache,
                    deepLinkNameValue
                ), service.cache
            )
        }

        /**
         * Casts the AgentManager once, then requires three agents in order, UserAgent,
         * GamePlayerSession and AccountAgentApi; the first absent one stops construction with
         * IllegalArgumentException. The store and service halves share the same agents,
         * EventLogger and LogSink.
         */
        private fun createProfilesApi(service: GameServices): ProfilesApi {
            val platformAgent = service.platform.getAgentManager() as AgentManager
            val userAgent = requireNotNull(
                platformAgent.findAgent(UserAgent::class.java) as UserAgent?
            ) { illegalStateMessage }
            val session = requireNotNull(
                platformAgent.findAgent(GamePlayerSession::class.java) as GamePlayerSession?
            ) { illegalStateMessage }
            val accountAgentApi = requireNotNull(
                platformAgent.findAgent(AccountAgentApi::class.java) as AccountAgentApi?
            ) { illegalStateMessage }
            return ProfilesApiImpl(
                ProfileStoreImpl(
                    service.platform, userAgent,
                    session, accountAgentApi,
                    service.executor, service.cache, profileParamName
                ),
                NetflixProfileService(
                    service.platform, userAgent, session,
                    service.executor, service.cache, profileNameValue
                ), service.cache
            )
        }

        /**
         * requireNotNull runs before the cast to BaseAgent, so a missing session gives
         * IllegalArgumentException and a non-BaseAgent gives ClassCastException; the adapter uses
         * the agent's own context rather than this object's, with breadcrumbs from
         * BreadcrumbsFactory.create().
         */
        private fun createCrashReportingApi(service: GameServices): CrashReportingApi {
            val baseAgent = requireNotNull(
                (service.platform.getAgentManager() as AgentManager)
                    .findAgent(GamePlayerSession::class.java)
            ) { illegalStateMessage } as BaseAgent
            return CrashReportingClientImpl(
                CrashReportingServiceAdapter(
                    baseAgent.context, BreadcrumbsFactory.create(),
                    service.executor
                )
            )
        }

        /**
         * Requires GamePlayerSession and AccountAgentApi; the account agent feeds the attribution
         * store, while the session, shared loggers and app context feed the TelemetryLogger.
         */
        private fun createTelemetryApi(service: GameServices): TelemetryApi {
            val platformAgent = service.platform.getAgentManager() as AgentManager
            val session = requireNotNull(
                platformAgent.findAgent(GamePlayerSession::class.java) as GamePlayerSession?
            ) { illegalStateMessage }
            val accountAgentApi = requireNotNull(
                platformAgent.findAgent(AccountAgentApi::class.java) as AccountAgentApi?
            ) { illegalStateMessage }
            return TelemetryClientImpl(
                TelemetryLogger(
                    service.cache, service.executor,
                    session, service.appContext
                ), PlayerAttributionStore(accountAgentApi)
            )
        }

        /**
         * Message for every requireNotNull above; it is only read when an agent is missing,
         * because the message lambda runs only then.
         */
        private var illegalStateMessage: String = ""

        private var achievementsParamName: String = ""
        private var notificationsParamName: String = ""
        private var deepLinkNameValue: String = ""
        private var profileParamName: String = ""
        private var dispatcherParamName: String = ""
        private var notificationsTimeoutName: String = ""
        private var profileNameValue: String = ""
        private var pushParamName: String = ""

        // Runs after the declarations above so their initial values do not overwrite the decoded ones
        init {
            initStrings(false)
        }

        /**
         * With reinit true the body runs twice, the nested call assigning every field before this
         * call assigns them again. Unlike ActivityWaiter's companion, no reset of
         * StringDecoder.keyState happens first, so decoding uses whatever state the decoder
         * currently holds.
         */
        fun initStrings(reinit: Boolean) {
            if (reinit) initStrings(false)

            illegalStateMessage = StringDecoder.decode("")
            achievementsParamName = StringDecoder.decode("")
            notificationsParamName = StringDecoder.decode("")
            deepLinkNameValue = StringDecoder.decode("")
            profileParamName = StringDecoder.decode("")
            dispatcherParamName = StringDecoder.decode("")
            notificationsTimeoutName = StringDecoder.decode("")
            profileNameValue = StringDecoder.decode("")
            pushParamName = StringDecoder.decode("")
        }
    }
}
