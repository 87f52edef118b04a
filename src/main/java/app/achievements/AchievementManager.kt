/*
 * Implements the achievement API: unlocking one achievement, loading the achievement list and
 * showing the achievements panel, with each operation logging a start event and an end event
 * through the shared ClLogger. The user agent and the achievement agent's two stores are found by
 * key in the platform's agent manager, looked up on first use and kept in the three cached fields.
 * Unlock and load need all three of them. If any is missing, they report UNAVAILABLE and return an
 * error result without calling the processor or loader. Otherwise the work goes to UnlockProcessor
 * or AchievementLoader, and the outcome is reported once the call returns.
 */
package app.achievements

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import achievement.query.AchievementRepository
import achievements.AchievementDataSource
import app.solrozo.AchievementLogger
import app.solrozo.AchievementReporter
import app.solrozo.reportAchievementList
import app.solrozo.unlockAchievement
import app.achievementflow.AchievementLoader
import app.achievementflow.UnlockProcessor
import app.agent.AchievementAgent
import app.agent.AgentManager
import app.context.LogSink
import com.netflix.cl.Logger as ClLogger
import com.netflix.cl.model.event.discrete.game.mobile.AchievementEventEnd
import com.netflix.cl.model.event.discrete.game.mobile.AchievementEventStart
import com.netflix.cl.model.event.discrete.game.mobile.AchievementShowNotification
import com.netflix.cl.model.game.AchievementActionType
import com.netflix.cl.model.game.NotificationSource
import com.netflix.games.util.Logger
import com.netflix.games.util.LoggingContext
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.AppUtils
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import unnamed.StringTable

/**
 * Runs as a CoroutineScope on the supplied coroutine context and uses the given log sink as its
 * logger. At construction it registers a UserAgentCallback that holds this manager with the
 * platform.
 */
internal class AchievementManager(
    private val context: Context,
    internal val platform: NetflixPlatform,
    logSink: LogSink,
    override val coroutineContext: CoroutineContext,
    namespace: String,
    private val eventReporter: AchievementReporter,
) : AchievementApi, LoggingContext, CoroutineScope {
    override val logger: Logger = logSink

    // Cache store references to avoid repeated lookups
    internal var cachedStore: AchievementRepository? = null
    /**
     * Within this class these fields are assigned only by the lookup getters below. A lookup that
     * yields null leaves the field null, so the next access tries again; a found value stays
     * cached.
     */
    internal var cachedProgressStore: AchievementDataSource? = null
    internal var cachedUserAgent: UserAgent? = null

    init {
        Log.debug(FetchContinuation.decodeString(""), FetchContinuation.decodeString(""))
        platform.registerCallback(UserAgentCallback(this))
    }

    /**
     * The cast to AgentManager throws if the platform returns another manager type, while the safe
     * cast to UserAgent gives null when the entry is absent or of another type.
     */
    private val userAgent: UserAgent?
        get() {
            if (cachedUserAgent == null) {
                cachedUserAgent = (platform.getAgentManager() as AgentManager)
                    .agentsByName[FetchContinuation.decodeString("")] as? UserAgent
            }
            return cachedUserAgent
        }

    /**
     * The repository is the syncRepository of the AchievementAgent's info. Null comes back when
     * the agent, its info or the repository is missing.
     */
    private val achievementStore: AchievementRepository?
        get() {
            if (cachedStore == null) {
                cachedStore = ((platform.getAgentManager() as AgentManager)
                    .agentsByName[FetchContinuation.decodeString("")] as? AchievementAgent)?.info?.syncRepository
            }
            return cachedStore
        }

    /**
     * Reads the same agent entry as the achievement store but takes its graphQlHolder, so both
     * stores come from one AchievementAgent.
     */
    private val progressStore: AchievementDataSource?
        get() {
            if (cachedProgressStore == null) {
                cachedProgressStore = ((platform.getAgentManager() as AgentManager)
                    .agentsByName[FetchContinuation.decodeString("")] as? AchievementAgent)?.info?.graphQlHolder
            }
            return cachedProgressStore
        }

    /**
     * Returns 0 when there is no profile guid or when the repository has no entry for the name.
     * For example, a null guid gives 0 without touching the repository.
     */
    private suspend fun getCurrentProgress(
        achievementName: String,
        guid: String?,
        repository: AchievementRepository,
    ): Int {
        if (guid == null) return 0
        return repository.getEntriesByIds(guid, listOf(achievementName)).firstOrNull()?.progress ?: 0
    }

    /**
     * Reports the outcome of an unlock attempt — telemetry end event plus, for a successful
     * unlock outside of progress mode, a show-notification event.
     */
    private suspend fun reportUnlock(
        achievementName: String,
        guid: String?,
        repository: AchievementRepository,
        result: AchievementId,
        includeInProgress: Boolean,
    ) {
        // Progress is read after the unlock attempt has run, so the end event carries the state as
        // it stands after processing.
        val currentProgress = getCurrentProgress(achievementName, guid, repository)
        // Integrity guard; never entered while the counter keeps its initial value.
        if ((momentNameModification xor 0x662) != 0) {
            while (true) {
                val base = momentNameModification
                val probe = base + 91
                if (probe != 92) {
                    if (probe != 213) continue
                    momentNameModification = base shr 112
                }
                while (true) {
                    momentNameModification = (momentNameModification shr 43) + base + base
                }
            }
        }
        // Metadata for just this achievement is fetched once and attached to both the end event
        // and the notification event.
        val debuggability = repository.getMetadata(guid, listOf(achievementName))
        AchievementEventEnd(
            includeInProgress,
            currentProgress.toLong(),
            result.name,
            arrayOf(achievementName),
            AchievementActionType.achievementUnlock,
            debuggability,
            null,
            NetflixPlatformProvider.gamePlaySessionId,
        ).let {
            ClLogger.INSTANCE.logEvent(it)
        }
        // The notification event is sent only for SUCCESS outside progress mode. A SUCCESS with
        // includeInProgress true logs only the end event.
        if (result == AchievementId.SUCCESS && !includeInProgress) {
            ClLogger.INSTANCE.logEvent(
                AchievementShowNotification(
                    NotificationSource.sdk,
                    arrayOf(achievementName),
                    AchievementActionType.showAchievementNotification,
                    debuggability,
                    null,
                    NetflixPlatformProvider.gamePlaySessionId,
                ),
            )
        }
    }

    /**
     * The start event is logged before any dependency check, so every call emits one, even when
     * the call then fails as unavailable.
     */
    override suspend fun unlockAchievement(achievementName: String): AchievementResult {
        AchievementEventStart(
            arrayOf(achievementName),
            AchievementActionType.achievementUnlock,
            null,
            null,
            NetflixPlatformProvider.gamePlaySessionId,
        ).let {
            ClLogger.INSTANCE.logEvent(it)
        }

        // Each getter is read once into a local, so the null check below smart-casts them and the
        // same instances reach the processor and the report.
        val userAgent = userAgent
        val achievementStore = achievementStore
        val progressStore = progressStore
        val inProgress = DateFormats.isEnabled(context)

        // On the unavailable path the failure goes to the event reporter with progress 0, and
        // reportUnlock is not called. The returned status text comes from
        // UnlockProcessor.errorStatus.
        if (userAgent == null || achievementStore == null || progressStore == null) {
            val errorId = AchievementId.UNAVAILABLE
            unlockAchievement(
                eventReporter,
                errorId,
                achievementName,
                0,
                inProgress,
            )
            return AchievementDataResult(
                errorId,
                UnlockProcessor.errorStatus(achievementName),
            )
        } else {
            // Because reportUnlock suspends inside also, the caller receives the processor's
            // result only after the end and notification events have been logged.
            return UnlockProcessor(context, userAgent, achievementStore, progressStore)
                .process(achievementName, inProgress)
                .also {
                    reportUnlock(
                        achievementName,
                        userAgent.currentProfileGuid,
                        achievementStore,
                        it.status,
                        inProgress,
                    )
                }
        }
    }

    /**
     * Mirrors unlockAchievement: a start event with no names, the same three-way dependency check,
     * and an error result carrying only a status when anything is missing.
     */
    override suspend fun loadAchievements(): AchievementResultSet {
        AchievementEventStart(
            emptyArray(),
            AchievementActionType.listAchievements,
            null,
            null,
            NetflixPlatformProvider.gamePlaySessionId,
        ).let {
            ClLogger.INSTANCE.logEvent(it)
        }

        val userAgent = userAgent
        val achievementStore = achievementStore
        val progressStore = progressStore
        val inProgress = DateFormats.isEnabled(context)

        if (userAgent == null || achievementStore == null || progressStore == null) {
            val errorId = AchievementId.UNAVAILABLE
            reportAchievementList(eventReporter, errorId, emptyList(), inProgress)
            return StatusOnlyResult(errorId)
        } else {
            return AchievementLoader(context, userAgent, achievementStore, progressStore)
                .load(inProgress)
                .also {
                    // The name list is null when the loaded result has no achievements, and that
                    // null is passed straight to getMetadata.
                    val nameList = it.achievements?.map { it.name }
                    val guid = userAgent.currentProfileGuid
                    val debuggability =
                        achievementStore.getMetadata(guid, nameList)

                    (eventReporter as AchievementLogger).logListAchievements(
                        it.status,
                        it.achievements,
                        inProgress,
                        debuggability,
                    )
                }
        }
    }

    /**
     * Unlike the other operations, this reads cachedUserAgent directly and never calls the lookup
     * getter. If no earlier call has filled the cache, the panel reports UNAVAILABLE.
     */
    override suspend fun showAchievementsPanel() {
        val gamePlaySessionId = NetflixPlatformProvider.gamePlaySessionId
        val action = AchievementActionType.showAchievementsPanel
        AchievementEventStart(emptyArray(), action, null, null, gamePlaySessionId).let {
            ClLogger.INSTANCE.logEvent(it)
        }

        if (cachedUserAgent?.currentProfile != null) {
            AchievementEventEnd(
                DateFormats.isEnabled(context),
                0L,
                FetchContinuation.decodeString(StringTable.lookup(8041)),
                emptyArray(),
                action,
                null,
                null,
                NetflixPlatformProvider.gamePlaySessionId,
            ).let {
                ClLogger.INSTANCE.logEvent(it)
            }
            // The panel flow is completed only on this branch, when the cached agent has a current
            // profile.
            cachedUserAgent?.clientContext?.getUiFlowController()?.completeShowAchievementsPanelFlow()
        } else {
            // A missing agent gives UNAVAILABLE; an agent that is present with no current profile
            // gives NO_PROFILE.
            val result = if (cachedUserAgent == null) AchievementId.UNAVAILABLE else AchievementId.NO_PROFILE
            AchievementEventEnd(
                DateFormats.isEnabled(context),
                0L,
                result.name,
                emptyArray(),
                action,
                null,
                null,
                NetflixPlatformProvider.gamePlaySessionId,
            ).let {
                ClLogger.INSTANCE.logEvent(it)
            }
        }
    }

    override val tag: String
        get() = FetchContinuation.decodeString("")

    companion object {
        // @JvmField exposes this as a static field. Its initial value 1634 equals 0x662, so the
        // xor check in reportUnlock starts at zero.
        @JvmField
        var momentNameModification = 1634

        @JvmStatic
        fun AchievementManager.registerReceivers() {
            if (AppUtils.isDebuggable(context)) {
                Log.w(
                    FetchContinuation.decodeString(""),
                    FetchContinuation.decodeString(""),
                )
                val intentFilter = IntentFilter(
                    FetchContinuation.decodeString(""),
                )
                val intentFilter2 = IntentFilter(
                    FetchContinuation.decodeString(""),
                )
                val syncReceiver = SyncReceiver(this)
                // On API 33 and later, 2 is the value of Context.RECEIVER_EXPORTED, and
                // registering for broadcasts that are not from the system requires an export flag.
                // Below 33 no flag (0) is passed.
                val exported = if (Build.VERSION.SDK_INT >= 33) 2 else 0
                context.registerReceiver(
                    syncReceiver,
                    intentFilter,
                    null,
                    null,
                    exported,
                )
                context.registerReceiver(
                    syncReceiver,
                    intentFilter2,
                    null,
                    null,
                    exported,
                )
            }
        }
    }
}
