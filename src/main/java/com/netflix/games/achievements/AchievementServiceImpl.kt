/*
 * Implements the game achievement service as a coroutine scope. Construction only registers a
 * platform callback, and the user agent, database, store and debug receivers are set up once that
 * callback receives a user agent. Each suspend operation copies those three nullable fields and
 * fails with ERROR_PLATFORM_NOT_INITIALIZED if any is still null. Otherwise it hands the work to a
 * helper built from context, user agent, database and store. Every operation reports to reporter
 * on entry and again with its outcome, and debug broadcasts reach the same unlock and panel
 * methods through an inner receiver.
 */
package com.netflix.games.achievements

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.netflix.cl.model.game.NotificationSource
import com.netflix.games.achievements.db.AchievementEntry
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.ServerError
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.valueOf
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed._u6e8u6e6u6e4

/**
 * The private constructor takes the scope context, profile id and reporter directly, while the
 * public one fixes them.
 */
class AchievementServiceImpl private constructor(
    private val context: Context,
    private val platform: NetflixPlatform,
    private val gameTarget: com.netflix.games.b.NetworkError,
    override val coroutineContext: CoroutineContext,
    private val profileId: String,
    private val reporter: com.netflix.games.achievements.e.NoConnectionError,
) : NoConnectionError, com.netflix.games.b.NoConnectionError, CoroutineScope {

    
    /**
     * Runs work on Dispatchers.IO and takes profileId from the same lookup call that supplies the
     * log tag used throughout.
     */
    constructor(context: Context, platform: NetflixPlatform, gameTarget: com.netflix.games.b.NetworkError, ) : this (
        context,
        platform,
        gameTarget,
        Dispatchers.IO,
        profileId = _u6e8u6e6u6e4.`_۟ۦۥ` (7068),
        reporter = com.netflix.games.achievements.e.JSONException(),
    )


    /**
     * Null until the platform callback delivers a user agent; database and store are assigned in
     * that same callback.
     */
    private var userAgent: UserAgent? = null

    private var database: com.netflix.games.achievements.db.NoConnectionError? = null

    private var store: com.netflix.games.achievements.d.JSONException? = null

    /**
     * Returns the stored event id for name under profileGuid, using only the first result, or 0
     * when there is no profile or no matching entry.
     */
    private suspend fun lookupEventId(name: String, profileGuid: String?, db: com.netflix.games.achievements.db.NoConnectionError): Int {
        if (profileGuid == null) {
            return 0
        }
        val results = db.AuthFailureError(profileGuid, listOf(name))
        val match = results.firstOrNull() as AchievementEntry?
        return match?.EventSender() ?: 0
    }

    /**
     * Reports every unlock outcome with its event id. An OK unlock on an account that is not
     * linked also gets a second report with the sdk notification source.
     */
    private suspend fun reportResult(name: String, profileGuid: String?, db: com.netflix.games.achievements.db.NoConnectionError, status: AchievementStatus, accountLinked: Boolean) {
        val eventId = lookupEventId(name, profileGuid, db)
        reporter.AuthFailureError(status, name, eventId, accountLinked)
        if (status == AchievementStatus.OK && !accountLinked) {
            reporter.NetworkError(NotificationSource.sdk, listOf(name))
        }
    }  

    /**
     * The fields stay null until the platform calls back, so calls made before then fail as not
     * initialized instead of waiting.
     */
    init {
        Log.debug("nf_achievementServiceImpl", "init ")

        val callback = object : valueOf {
            override fun ParseError(userAgent: UserAgent) {
                Log.debug(_u6e8u6e6u6e4.`_۟ۦۥ` (7068), _u6e8u6e6u6e4.`_۟ۦۥ` (7075))

                this@AchievementServiceImpl.userAgent = userAgent
                // The returned service must be a ServerError, or the cast throws; database and
                // store both come from its sendPriority result.
                val service = platform.getAgentManager().findAgentByName(_u6e8u6e6u6e4.`_۟ۦۥ` (7076))
                val serviceWithDB = service as ServerError
                val sendPriority = serviceWithDB.sendPriority()
                database = sendPriority.NetworkError()
                store = sendPriority.JSONException()
                // Receivers are registered only after the fields are set, so debug broadcasts
                // arrive once the service can act on them.
                registerReceivers();
                Log.debug(_u6e8u6e6u6e4.`_۟ۦۥ` (7068), "ready for game")
            }
            // A failed platform start is only logged, and the fields stay null.
            override fun NoConnectionError(status: Status) {
                Log.error(_u6e8u6e6u6e4.`_۟ۦۥ` (7068), _u6e8u6e6u6e4.`_۟ۦۥ` (7073) + status)
            }
        }

        platform.NetworkError(callback)
    }

    override fun AuthFailureError(): String { return profileId }            
    override fun JSONException(): com.netflix.games.b.NetworkError { return gameTarget }

    /**
     * Handles debug broadcasts by launching work in a new IO scope rather than this class's scope,
     * so those jobs are not tied to coroutineContext.
     */
    private inner class AchievementReceiver : BroadcastReceiver() {
        
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                _u6e8u6e6u6e4.`_۟ۦۥ` (7071) -> {
                    // For unlock achievement debugging.
                    val name = intent.getStringExtra("name")!!
                    // The intent must carry a name extra, or the non-null assertion throws before
                    // anything is launched.
                    CoroutineScope(Dispatchers.IO).launch {
                        Log.debug(_u6e8u6e6u6e4.`_۟ۦۥ` (7068), "debug: trying to unlock " + name)
                        val result = AuthFailureError(name)
                        Log.debug(_u6e8u6e6u6e4.`_۟ۦۥ` (7068),
                            "debug: unlock result " + result.status +
                            _u6e8u6e6u6e4.`_۟ۦۥ` (37) + result.achievement)
                    }
                }
                "com.netflixgames.HEADLESS_SHOW_PANEL" -> {
                    // For Showing the achievements panel for debugging.
                    CoroutineScope(Dispatchers.IO).launch {
                        Log.debug("nf_achievementServiceImpl", "debug: tying to show Achievement Panel")
                        NetworkError()
                    }
                }
            }
        }
    }

    private fun registerReceivers() {
        // Debug receivers are set up only when this flag is true.
        if (com.netflix.mediaclient.util.NetworkError.AuthFailureError) {
            Log.warn(_u6e8u6e6u6e4.`_۟ۦۥ` (7068), _u6e8u6e6u6e4.`_۟ۦۥ` (7070))
            val unlockFilter = IntentFilter(_u6e8u6e6u6e4.`_۟ۦۥ` (7071))
            val showFilter = IntentFilter(_u6e8u6e6u6e4.`_۟ۦۥ` (7072))
            val receiver = AchievementReceiver()
            // From API 33 registerReceiver takes an explicit flags argument, here the value named
            // exported. Older versions use the overload with no permission and no handler, which
            // delivers on the main thread.
            if (Build.VERSION.SDK_INT >= 33) {
                val exported = 0x2
                context.registerReceiver(receiver, unlockFilter, exported)
                context.registerReceiver(receiver, showFilter, exported)
            } else {
                context.registerReceiver(receiver, unlockFilter, null, null)
                context.registerReceiver(receiver, showFilter, null, null)
            }
        }
    }
    /**
     * Copying the fields into locals lets the null check hold for the rest of the call.
     * accountLinked is computed first, so the failure report carries it too.
     */
    override suspend fun JSONException(): AchievementsResult {
        reporter.AuthFailureError()
        val userAgent = userAgent
        val db = database
        val store = store
        val accountLinked = Request.ResourceLocationType.AuthFailureError.JSONException(context)
        if (userAgent == null || db == null || store == null) {
            val status = AchievementStatus.ERROR_PLATFORM_NOT_INITIALIZED
            reporter.AuthFailureError(status, emptyList(), accountLinked)
            return AchievementsResult.Failure(status)
        }
        // The helper's status and achievement list are reported unchanged and returned as the
        // result.
        val assister = com.netflix.games.achievements.a.NetworkError(context, userAgent, db, store)
        val result = assister.NoConnectionError(accountLinked)
        reporter.AuthFailureError(result.status, result.achievements, accountLinked)
        return result
    }

    /**
     * Follows the same pattern as the list call, but on failure the result carries an achievement
     * built from the name, and the report uses event id 0.
     */
    override suspend fun AuthFailureError(achievement: String): UnlockAchievementResult {
        reporter.NetworkError(achievement)
        val userAgent = userAgent
        val db = database
        val store = store
        val accountLinked = Request.ResourceLocationType.AuthFailureError.JSONException(context)
        if (userAgent == null || db == null || store == null) {
            val status = AchievementStatus.ERROR_PLATFORM_NOT_INITIALIZED
            reporter.AuthFailureError(status, achievement, 0, accountLinked)
            return UnlockAchievementResult.Failure(status, com.netflix.games.achievements.a.AuthFailureError.NoConnectionError.NetworkError(achievement))
        }
        val assister = com.netflix.games.achievements.a.AuthFailureError(context, userAgent, db, store)
        val result = assister.NoConnectionError(achievement, accountLinked)
        // The event id is looked up with the current profile guid. When that guid is null, the
        // report uses 0.
        reportResult(achievement, userAgent.currentProfileGuid, db, result.status, accountLinked)
        return result

    }


    /**
     * Every step uses a safe call, so before initialization this only reports the request and
     * shows nothing.
     */
    override suspend fun NetworkError() {
        reporter.NoConnectionError()
        val userAgent = userAgent
        val clientContext = userAgent?.clientContext
        val api = clientContext?.values()
        api?.showAchievementsPanel()
    }


    /**
     * Delegates entirely, passing this service along with the given scope and mapper.
     */
    override fun <X, Y> NetworkError(
        coroutineScope: com.netflix.games.NetworkError<X, Y>,
        mapper: (input: Y) -> String
    ): com.netflix.games.NetworkError<X, Y> {
        return com.netflix.games.b.NoConnectionError.AuthFailureError.ParseError(this, coroutineScope, mapper)
    }


}
