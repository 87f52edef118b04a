/*
 * Coordinates loading and enabling achievements for a signed-in user. JSONException(userAgent) is
 * the entry point: it stores the user agent, prepares the store and syncManager, then either
 * refreshes right away or waits for user-status callbacks. refreshAndCheckToEnable refreshes data
 * through the shared db, syncManager and achievementSource, records in achievementState whether
 * entries exist, and calls enable once they do. enable registers the activity, user-status and
 * network listeners and syncs the current profile's entries to achievementSource. The interface
 * overrides build short-lived helpers over the same three objects and return their flows or
 * results.
 */
package com.netflix.games.achievements

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.SystemClock

import com.netflix.games.achievements.db.AchievementEntry
import com.netflix.games.achievements.uiInfra.api.models.AchievementCount
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

import unnamed._u6e8u6e6u6e4

/** UI agent for Achievements. */
class ParseError : com.netflix.games.achievements.uiInfra.api.NoConnectionError {

    private val context: Context
    /**
     * Non-null once setupNetworkListener has registered a callback, and that null check stops a
     * second callback from being registered with ConnectivityManager.
     */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    /**
     * Kept in a field so that startNotifications can hand this same listener instance back to the
     * platform's activity source.
     */
    private var activityListener: com.netflix.mediaclient.android.app.NoConnectionError.NoConnectionError_2? = null
    /**
     * Only JSONException(userAgent) sets this, so until then the overrides and the notification
     * paths read null.
     */
    private var userAgent: UserAgent? = null //NOSONAR
    private var userStatusListener: UserStatusListener? = null
    /**
     * Set to true at the start of enable, so later refreshAndCheckToEnable calls still update
     * achievementState but return before calling enable again.
     */
    private var skipEnable: Boolean = false
    private val db: com.netflix.games.achievements.db.NoConnectionError
    private val achievementSource: com.netflix.games.achievements.e.JSONException
    /**
     * Holds an elapsedRealtime timestamp, which is monotonic, so changes to the wall clock do not
     * move the network re-check window.
     */
    private var lastCheckTime: Long
    private val syncManager: com.netflix.games.achievements.d.JSONException
    /**
     * State shared by every path: refreshAndCheckToEnable writes it, and the listeners and
     * NoConnectionError() read it to decide what to do.
     */
    private val achievementState = com.netflix.games.achievements.uiInfra.api.models.NetworkError()

    fun NoConnectionError(): Boolean = achievementState.ParseError()

    fun NetworkError(): com.netflix.games.achievements.db.NoConnectionError = db

    fun JSONException(): com.netflix.games.achievements.d.JSONException = syncManager

    /**
     * Reads the store before and after the refresh. If entries already exist,
     * achievementState.AuthFailureError() is called first. The post-refresh answer is stored with
     * NetworkError(hasAchievements) and decides whether enable runs. Because skipEnable is
     * involved, enable runs at most once per instance.
     */
    private suspend fun refreshAndCheckToEnable(userAgent: UserAgent) {
        if (db.NoConnectionError()) {
            achievementState.AuthFailureError()
        }
        Log.debug(
            LOG,
            "refreshAndCheckToEnable: trySendEventsInBackground " +
                " profile: " + userAgent.currentProfileGuid + " ",
        )

        // Runs the refresh for the current profile against the db, syncManager and
        // achievementSource this agent owns. hasAchievements is read afterwards, so it reflects
        // the refreshed store.
        com.netflix.games.achievements.a.JSONException.ParseError.NoConnectionError(
            profileGuid = userAgent.currentProfileGuid,
            context = context,
            storage = db,
            achievementsProvider = syncManager,
            achievementSource = achievementSource as com.netflix.games.achievements.e.NoConnectionError,
        )
        val hasAchievements: Boolean = db.NoConnectionError()
        achievementState.NetworkError(hasAchievements)

        val shouldEnable = synchronized(this) {
            if (!hasAchievements || skipEnable) {
                false
            } else {
                skipEnable = true
                true
            }
        }
        if (!shouldEnable) {
            return
        }
        enable(userAgent)
    }

    /**
     * Returning early keeps a single network callback per instance, even if this path is reached
     * more than once.
     */
    private fun setupNetworkListener(context: Context, userAgent: UserAgent) {
        if (networkCallback != null) {
            return
        }
        Log.debug(
            LOG,
            "setupNetworkListener " +
                "loggedIn: " + userAgent.isUserLoggedIn + ", " +
                "areAchievementsPresent: " + achievementState.ParseError(),
        )
        // Resetting the timestamp here means a network arriving within the timeout after setup
        // triggers a refresh only when achievementState.NoConnectionError() is true.
        lastCheckTime = SystemClock.elapsedRealtime()

        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                Log.debug(TAG, _u6e8u6e6u6e4.`_۟ۦۥ`(7082))
                val now = SystemClock.elapsedRealtime()
                val elapsedSinceCheck = now - lastCheckTime

                // Example: with lastCheckTime at 100000 and onAvailable at 125000,
                // elapsedSinceCheck is 25000, which is above 20000, so a refresh launches if a
                // profile is selected. At 110000 it would be 10000, and the refresh would depend
                // on achievementState.NoConnectionError() instead.
                if (userAgent.currentProfileGuid != null &&
                    (achievementState.NoConnectionError() || elapsedSinceCheck > DONT_CHECK_ON_NETWORK_CHANGE_TIMEOUT_MS)
                ) {
                    // The suspend refresh is launched in a new IO coroutine scope because
                    // onAvailable is not a suspend function. lastCheckTime is updated right after
                    // launching, not when the refresh finishes.
                    CoroutineScope(Dispatchers.IO).launch {
                        Log.debug(LOG, "onAvailable: " + elapsedSinceCheck + _u6e8u6e6u6e4.`_۟ۦۥ`(7083))
                        refreshAndCheckToEnable(userAgent = userAgent)
                    }
                    lastCheckTime = now
                }
            }
        }

        this.networkCallback = callback
        // Asks for internet-capable networks and lists both Wi-Fi and cellular transports, so a
        // network on either one matches.
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .build()
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
        connectivityManager.registerNetworkCallback(request, callback)
    }

    /**
     * Invoked by the activity listener; starts achievement notifications through the SDK UI API
     * if it is available and then passes the activity listener back to the platform's activity source.
     */
    private fun startNotifications(activity: Activity) {
        // api is null when userAgent is unset or any step of the chain returns null. In that case
        // nothing starts and the listener is not handed back.
        val api = userAgent?.clientContext?.values()
        if (api != null) {
            Log.debug(LOG, "setupNotificationByActivityListener: startAchievementNotifications")
            api.startAchievementNotifications()
            CoroutineScope(Dispatchers.IO).launch {
                Log.debug(TAG, _u6e8u6e6u6e4.`_۟ۦۥ`(7078))
                NetflixPlatformProvider.netflixPlatform
                    ?.getAgentManager()
                    ?.AuthFailureError()
                    ?.AuthFailureError(activityListener)
            }
        }
    }

    /**
     * Does nothing for a null profile. Otherwise it reads that profile's entries from the store
     * and passes them to achievementSource.ParseError.
     */
    private suspend fun syncEntries(
        profileGuid: String?,
        achievementSource: com.netflix.games.achievements.e.NoConnectionError,
        db: com.netflix.games.achievements.db.NoConnectionError,
    ) {
        if (profileGuid == null) {
            return
        }

        val achievementEntries = db.JSONException(profileGuid)
        achievementSource.ParseError(achievementEntries)
    }

    /**
     * Removes achievement entries for profiles that no longer exist on the current account.
     *
     * Called on login. Queries all profiles of the current account and compares them with the
     * profile GUIDs stored in the local DB. Entries of any stored profile GUID that is absent
     * from the current account's profiles are deleted.
     */
    private suspend fun cleanupAchievementsFromOldAccount(userAgent: UserAgent) {
        Log.debug(LOG, "cleanupAchievementsFromOldAccount")

        // A null profile list returns early, so nothing is deleted when the account's profiles are
        // unknown.
        val currentProfiles = userAgent.allProfiles ?: return
        val currentProfileGuids = currentProfiles.map { it.profileGuid }.toSet()

        val storedProfileGuids = db.NetworkError()

        val guidsToDelete = storedProfileGuids.filter { guid ->
            guid !in currentProfileGuids
        }

        // Each stale profile's entries are passed to achievementSource.ParseError before they are
        // collected, so the source sees them ahead of the store deletion. Example: stored GUIDs
        // {A, B, C} and current GUIDs {A, C} give guidsToDelete [B], so only B's entries are
        // removed.
        val entriesToDelete = guidsToDelete.flatMap { guid ->
            val entries = db.JSONException(guid)
            Log.debug(LOG, _u6e8u6e6u6e4.`_۟ۦۥ`(7089) + entries.size + _u6e8u6e6u6e4.`_۟ۦۥ`(7090) + guid)
            achievementSource.ParseError(entries)
            entries
        }

        if (entriesToDelete.isEmpty()) {
            Log.debug(LOG, "cleanupAchievementsFromOldAccount: nothing to delete")
            return
        }

        db.AuthFailureError(entriesToDelete)
        Log.debug(LOG, "cleanupAchievementsFromOldAccount: deleted ${entriesToDelete.size} stats")
    }

    /**
     * Both the not-logged-in branch of JSONException and enable call this method. The null check
     * means only the first call adds a listener to userAgent.
     */
    private fun registerUserStateListener(userAgent: UserAgent) {
        if (userStatusListener == null) {
            Log.debug(LOG, "registerForUserStateChanges loggedIn?:" + userAgent.isUserLoggedIn)
            val listener = object : UserStatusListener {

                override fun onLogout(reason: UserAgent.LogoutReason) {
                    Log.debug(TAG, _u6e8u6e6u6e4.`_۟ۦۥ`(7080))
                }

                override fun onProfileChange(success: Boolean) {
                    if (success) {
                        Log.debug(LOG, "onProfileChange userStatusListener ")
                        // After a successful profile switch, the refresh and sync run only when
                        // achievementState.JSONException() is true. Otherwise the state is only
                        // logged.
                        if (achievementState.JSONException()) {
                            CoroutineScope(Dispatchers.IO).launch {
                                refreshAndCheckToEnable(userAgent)
                                syncEntries(
                                    userAgent.currentProfileGuid,
                                    achievementSource as com.netflix.games.achievements.e.NoConnectionError,
                                    db,
                                )
                            }
                        } else {
                            Log.debug(LOG, _u6e8u6e6u6e4.`_۟ۦۥ`(7081) + achievementState.ParseError())
                        }
                    }
                }

                override fun onLogin() {
                    Log.debug(LOG, "onLogin - initAfterProfileSelection userStatusListener")
                    // Cleanup runs before the refresh in the same coroutine, so entries of
                    // profiles no longer on the account are removed before the enable check runs.
                    CoroutineScope(Dispatchers.IO).launch {
                        cleanupAchievementsFromOldAccount(userAgent)
                        refreshAndCheckToEnable(userAgent)
                    }
                }
            }
            userAgent.addListener(listener)
            this.userStatusListener = listener
        } else {
            Log.debug(LOG, "userAgent state listener already registered, ignore.")
        }
    }

    /**
     * skipEnable is set before any registration, so later refreshes stop short of enable. The
     * listeners are registered next, then the current profile's entries are synced to
     * achievementSource.
     */
    private suspend fun enable(userAgent: UserAgent) {
        skipEnable = true
        registerActivityListener()
        registerUserStateListener(userAgent)
        com.netflix.games.AuthFailureError.JSONException.ParseError(context).JSONException()
        setupNetworkListener(context, userAgent)
        syncEntries(
            userAgent.currentProfileGuid,
            achievementSource as com.netflix.games.achievements.e.NoConnectionError,
            db,
        )
        Log.debug(TAG, "toEnable done, areAchievementsPresent: ${achievementState.ParseError()}")
    }

    /**
     * If activity.NetworkError() already returns a value, notifications start at once. Otherwise a
     * listener is stored and registered, so startNotifications runs later through it.
     */
    private fun registerActivityListener() {
        NetflixPlatformProvider
            .netflixPlatform
            ?.getAgentManager()
            ?.AuthFailureError()
            ?.let { activity ->
                Log.debug(LOG, "setupUiNotificationService: activity: ${activity.NetworkError()}")

                if (activity.NetworkError() != null) {
                    val api = userAgent?.clientContext?.values()
                    api?.startAchievementNotifications()
                } else {
                    Log.debug(LOG, _u6e8u6e6u6e4.`_۟ۦۥ`(7091))

                    activityListener = com.netflix.mediaclient.android.app.NoConnectionError.NoConnectionError_2 {
                        startNotifications(it)
                    }
                    activity.ParseError(activityListener)
                }
            }
    }

    /**
     * The public constructor supplies a new achievementSource. The private constructor builds the
     * store from context and wraps that same source in syncManager, so all parts share one source.
     */
    constructor(context: Context) : this(
        context = context,
        achievementSource = com.netflix.games.achievements.e.JSONException(),
    )

    private constructor(
        context: Context,
        achievementSource: com.netflix.games.achievements.e.JSONException,
    ) {
        this.context = context
        this.achievementSource = achievementSource
        this.db = com.netflix.games.achievements.db.NoConnectionError(context)
        this.syncManager = com.netflix.games.achievements.d.ParseError(achievementSource as com.netflix.games.achievements.e.NoConnectionError)
        // Gives lastCheckTime a value at construction, before setupNetworkListener resets it.
        this.lastCheckTime = SystemClock.elapsedRealtime()
    }

    /**
     * Each override builds a fresh helper over the shared db, syncManager and achievementSource.
     * It passes the userAgent field as it is at call time, which is null before
     * JSONException(userAgent) has run.
     */
    override suspend fun AuthFailureError() =
        com.netflix.games.achievements.a.ParseError(
            context = context,
            userAgent = userAgent,
            storage = db,
            achievementsProvider = syncManager,
            achievementSource = achievementSource as com.netflix.games.achievements.e.NoConnectionError,
        ).NetworkError()

    /**
     * This count flow comes from a helper built without achievementSource; it only needs the store
     * and syncManager.
     */
    override fun AuthFailureError(): Flow<AchievementCount> {
        return com.netflix.games.achievements.a.NetworkError(
            context = context,
            userAgent = userAgent,
            storage = db,
            achievementsProvider = syncManager,
        ).NoConnectionError()
    }

    override fun AuthFailureError(displayLocation: com.netflix.games.achievements.uiInfra.api.JSONException): Flow<List<AchievementEntry>> {
        return com.netflix.games.achievements.a.NetworkError(
            context = context,
            userAgent = userAgent,
            storage = db,
            achievementsProvider = syncManager,
        ).ParseError(displayLocation)
    }

    override fun ParseError(): Flow<List<AchievementEntry>> {
        return com.netflix.games.achievements.a.ParseError(
            context = context,
            userAgent = userAgent,
            storage = db,
            achievementsProvider = syncManager,
            achievementSource = achievementSource as com.netflix.games.achievements.e.NoConnectionError,
        ).ParseError()
    }

    override suspend fun ParseError(nfgAchievementIds: List<String>) {
        com.netflix.games.achievements.a.ParseError(
            context = context,
            userAgent = userAgent,
            storage = db,
            achievementsProvider = syncManager,
            achievementSource = achievementSource as com.netflix.games.achievements.e.NoConnectionError,
        ).NoConnectionError(nfgAchievementIds)
    }

    /**
     * Stores userAgent, then calls db.ParseError() and passes userAgent.getGraphQLRepository() to
     * syncManager. Both happen before any refresh or listener registration.
     */
    suspend fun JSONException(userAgent: UserAgent) {
        this.userAgent = userAgent

        db.ParseError()

        syncManager.JSONException(userAgent.getGraphQLRepository())

        // A logged-in user with a selected profile is checked immediately. Otherwise the work
        // waits for the onLogin or onProfileChange callbacks.
        if (userAgent.isUserLoggedIn && userAgent.currentProfileGuid != null) {
            refreshAndCheckToEnable(userAgent)
        } else {
            registerUserStateListener(userAgent)
        }

        Log.debug(TAG, "doInit done, areAchievementsPresent: ${achievementState.ParseError()}")
    }

    companion object AuthFailureError {
        private const val TAG = "nf_achievementUiAgent"
        /**
         * Window in elapsedRealtime milliseconds, compared with elapsedSinceCheck in onAvailable;
         * 20000 is 20 seconds.
         */
        private const val DONT_CHECK_ON_NETWORK_CHANGE_TIMEOUT_MS = 20000

        private val LOG: String
            get() = _u6e8u6e6u6e4.`_۟ۦۥ`(7079)
    }
}
