package app.achievements

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.SystemClock
import app.access.SystemClock2
import app.solrozo.AchievementLogger
import achievement.query.AchievementRepository
import achievements.AchievementDataSource
import app.decoding.AccountState
import app.decoding.SyncStateHolder
import app.lifecycle.ActivityTracker
import app.lifecycle.RegisteredListener
import app.profilesync.profileSyncer
import app.useragent.AgentListener
import com.netflix.games.NetflixGames
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.api.SdkUiApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.StringTable

/**
 * Keeps one user's achievement cache in step with the server and starts achievement notifications.
 * bindUser stores the UserAgent and either launches onLogin or waits for a login listener. onLogin
 * syncs the profile, sets syncState and calls start at most once. start hooks activity resume,
 * session and network callbacks.
 */
class AchievementSync internal constructor(private val context: Context, internal val achievementStore: AchievementLogger = AchievementLogger()) : AgentListener {

    /**
     * Whichever of bindUser or start runs first creates and adds this listener. The null checks
     * keep a second one from being added to the same UserAgent.
     */
    private var profileListener: SessionStatusListener? = null
    /**
     * Becomes non-null once start registers it with ConnectivityManager. The null check keeps the
     * same request from being registered twice.
     */
    private var networkCallback: NetworkAvailableListener? = null
    /**
     * Holds the resume listener added by registerCallback. Each call replaces the previous one.
     */
    internal var pendingCallback: RegisteredListener? = null
    /**
     * Set only in bindUser, so profileGuid, the notification call in start and
     * showAchievementNotifications all do nothing before it is bound.
     */
    private var agent: UserAgent? = null

    // The profile whose achievements are stored and shown.
    internal val profileGuid: String?
        get() = agent?.currentProfileGuid

    internal val syncRepository = AchievementRepository(context)
    internal val graphQlHolder: AchievementDataSource = AchievementDataSource(achievementStore)

    /**
     * start overwrites this with SystemClock.elapsedRealtime() when it registers the network
     * callback.
     */
    internal var lastSyncTime: Long = SystemClock2.now()
    /**
     * start sets this itself. onLogin tests and sets it under a lock, so it calls start at most
     * once.
     */
    private var started = false
    internal val timeoutMillis = 20_000
    internal val syncState = SyncStateHolder()

    /**
     * The listener added here calls showAchievementNotifications with the activity passed to it.
     * This is how notifications begin when start finds no current activity.
     */
    fun registerCallback(tracker: ActivityTracker) {
        Log.debug(StringDecoder.decodeString(""), StringDecoder.decodeString(StringTable.lookup(8043)))
        val listener: RegisteredListener = RegisteredListener { activity: Activity ->
            showAchievementNotifications(activity)
        }
        pendingCallback = listener
        tracker.resumeListeners.add(listener)
    }

    /**
     * The GraphQL repository is attached before any sync so that onLogin's syncProfile can use it.
     * The launched onLogin is not awaited, so the final READY log usually shows the state from
     * before that sync.
     */
    override suspend fun bindUser(userAgent: UserAgent) {

        agent = userAgent

        val gqlRepo = userAgent.getGraphQLRepository()

        graphQlHolder.graphQlRepository = gqlRepo


        // Both parts must hold. A logged-in user with no current profile takes the listener path
        // instead.
        if (userAgent.isUserLoggedIn && userAgent.currentProfileGuid != null) {
            CoroutineScope(Dispatchers.IO).launch {
                onLogin(userAgent)
            }
        } else {
            // Wait for the user to log in before syncing
            if (profileListener == null) {
                Log.debug(StringDecoder.decodeString(""), "${StringDecoder.decodeString("")}${userAgent.isUserLoggedIn}")
                val listener = SessionStatusListener(this@AchievementSync, userAgent)
                userAgent.addListener(listener)
                profileListener = listener
            } else {
                Log.debug(StringDecoder.decodeString(""), StringDecoder.decodeString(""))
            }
        }


        Log.debug(StringDecoder.decodeString(""), "${StringDecoder.decodeString("")}${syncState.state == AccountState.READY}")
    }

    /**
     * A null guid does nothing. Otherwise the cached entries stored under that guid are passed to
     * the logger's summary.
     */
    internal suspend fun processProfile(
        profileGuid: String?,
        repository: AchievementRepository,
        logger: AchievementLogger
    ) {
        profileGuid?.let { guid ->
            val entries = repository.getEntriesByName(guid)
            logger.logCacheSummary(entries)
        }
    }

    /**
     * It marks itself started first. It then starts or defers notifications, adds the session
     * listener and registers the network callback once. Last, it logs the current profile's cache
     * summary.
     */
    suspend fun start(userAgent: UserAgent) {
        started = true

        val platform: NetflixPlatformImpl? = NetflixPlatformProvider.netflixPlatform
        val callbacks: ActivityTracker? = platform?.agentManager?.lifecycleCallbacks
        if (callbacks != null) {
            Log.debug(StringDecoder.decodeString(""), "${StringDecoder.decodeString("")}${callbacks.currentActivity()}")
            // With a current activity, notifications start right away without launching
            // syncAllProfiles. Otherwise both wait for the next resume through registerCallback.
            if (callbacks.currentActivity() != null) {
                agent?.clientContext?.getUiFlowController()?.startAchievementNotifications()
            } else {
                registerCallback(callbacks)
            }
        }

        if (profileListener == null) {
            Log.debug(StringDecoder.decodeString(""), "${StringDecoder.decodeString("")}${userAgent.isUserLoggedIn}")
            val listener = SessionStatusListener(this@AchievementSync, userAgent)
            userAgent.addListener(listener)
            profileListener = listener
        } else {
            Log.debug(StringDecoder.decodeString(""), StringDecoder.decodeString(""))
        }
        NetflixGames.getInstance().getAchievementApi()

        if (networkCallback == null) {
            Log.debug(
                StringDecoder.decodeString(""),
                "${StringDecoder.decodeString("")}${userAgent.isUserLoggedIn}${StringDecoder.decodeString("")}${
                    syncState.state == AccountState.READY
                }"
            )
            lastSyncTime = SystemClock.elapsedRealtime()

            val callback = NetworkAvailableListener(this@AchievementSync, userAgent)
            networkCallback = callback

            // A request with several transport types matches a network that has any one of them.
            // So Wi-Fi or cellular with internet capability is enough.
            val request = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build()

            val cm: ConnectivityManager = context.getSystemService(ConnectivityManager::class.java)
            cm.registerNetworkCallback(request, callback)
        }

        processProfile(userAgent.currentProfileGuid, syncRepository, achievementStore)
        Log.debug(
            StringDecoder.decodeString(""),
            "${StringDecoder.decodeString("")}${syncState.state == AccountState.READY}"
        )
    }

    /**
     * Worked cases: ids stored before the sync give READY, which stays even if the sync leaves the
     * cache empty. No ids before or after gives EMPTY. No ids before but some after gives READY.
     * EMPTY is not final, because a later call re-checks the cache.
     */
    suspend fun onLogin(userAgent: UserAgent) {

        // The cache is checked before syncProfile so that an existing cache marks the account
        // READY before the sync result is known.
        val previousUserAchievementIdsStored = syncRepository.getAllIds().isNotEmpty()
        if (previousUserAchievementIdsStored && syncState.state != AccountState.READY) {
            syncState.state = AccountState.READY
        }


        Log.debug(StringDecoder.decodeString(""), "${StringDecoder.decodeString("")}${userAgent.currentProfileGuid} ")

        profileSyncer.syncProfile(
            userAgent.currentProfileGuid,
            context,
            syncRepository,
            graphQlHolder,
            achievementStore
        )

        val currentUserAchievementIdsStored = syncRepository.getAllIds().isNotEmpty()

        if (syncState.state != AccountState.READY) {
            syncState.state =
                if (!currentUserAchievementIdsStored) AccountState.EMPTY else AccountState.READY
        }

        // The lock stops concurrent onLogin calls, from bindUser's launch and from a listener,
        // from both choosing to start. start runs outside the block because a suspend call cannot
        // sit inside a synchronized section.
        val shouldStart = synchronized(this) {
            // With no stored ids, start is skipped and started stays false, so a later onLogin can
            // still start it.
            if (currentUserAchievementIdsStored && !started) {
                started = true
                true
            } else {
                false
            }
        }
        if (shouldStart) {
            start(userAgent)
        }
    }


    /**
     * Without a bound agent or a UI flow controller, nothing happens, and that includes no profile
     * cleanup.
     */
    fun showAchievementNotifications(activity: Activity) {
        val uiApi: SdkUiApi? = agent?.clientContext?.getUiFlowController()
        if (uiApi != null) {
            Log.debug(StringDecoder.decodeString(""), StringDecoder.decodeString(""))
            uiApi.startAchievementNotifications()
            // The cleanup runs on a new IO scope and is not awaited, so this returns before any
            // entries are deleted.
            CoroutineScope(Dispatchers.IO).launch {
                agent?.let { syncAllProfiles(it) }
            }
        }
    }

    // Sends the cached entries of profiles that no longer belong to the account
    suspend fun syncAllProfiles(userAgent: UserAgent) {
        Log.debug(StringDecoder.decodeString(""), StringDecoder.decodeString(""))
        // A null profile list returns at once. Treating it as empty would make every cached
        // profile look stale and be deleted.
        val profiles = userAgent.allProfiles ?: return
        val currentGuids = profiles.map { it.profileGuid }.toSet()

        // Each entry's id is treated as its profile name, and distinct processes every name once.
        // For ids [a, a, b] with current profiles {a}, only b's entries are summarized and
        // removed.
        val allCachedProfiles = syncRepository.getAllEntries().map { it.id }.distinct()

        val unsentEntries = buildList {
            for (name in allCachedProfiles) {
                if (name !in currentGuids) {
                    val profileEntries = syncRepository.getEntriesByName(name)
                    Log.debug(StringDecoder.decodeString(""), "${StringDecoder.decodeString("")}${profileEntries.size}${StringDecoder.decodeString("")}$name")
                    achievementStore.logCacheSummary(profileEntries)
                    addAll(profileEntries)
                }
            }
        }

        // All stale entries are removed in a single delete, and only after each profile's entries
        // have been passed to logCacheSummary.
        if (unsentEntries.isNotEmpty()) {
            syncRepository.deleteEntries(unsentEntries)
            Log.debug(StringDecoder.decodeString(""), "${StringDecoder.decodeString("")}${unsentEntries.size}${StringDecoder.decodeString("")}")
        } else {
            Log.debug(StringDecoder.decodeString(""), StringDecoder.decodeString(""))
        }
    }
}
