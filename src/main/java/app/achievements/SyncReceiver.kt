/*
 * Routes broadcast intents by action: a fetch action unlocks the achievement whose id travels in
 * an intent extra, and a refresh action asks the manager to show its achievements panel. Each
 * branch launches a coroutine on the IO dispatcher, so the manager calls run off the calling
 * thread, and logs its work. Action names, the extra key and log text are companion fields that
 * initStrings assigns when the companion is first loaded.
 */
package app.achievements

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.netflix.mediaclient.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Receives broadcast intents and forwards them to [AchievementManager] on the IO dispatcher.
 */
internal class SyncReceiver(
    private val repository: AchievementManager
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Intents with no action, or with an action matching neither branch, are ignored.
        intent.action?.let { action ->
            when (action) {
                ACTION_FETCH -> {
                    // The !! throws if a fetch intent arrives without the id extra.
                    val achievementId = intent.getStringExtra(EXTRA_ID)!!
                    // launch returns at once, so onReceive finishes before the unlock completes.
                    CoroutineScope(Dispatchers.IO).launch {
                        LOG_PREFIX_FETCH.plus(achievementId).also { message ->
                            Log.debug(LOG_TAG, message)
                        }
                        // The result's achievement may be null; its name and status are only
                        // logged.
                        val achievements = repository.unlockAchievement(achievementId)
                        LOG_RESULT_PREFIX.plus(achievements.achievement?.name)
                            .plus(LOG_SEPARATOR).plus(achievements.status)
                            .also { message -> Log.debug(LOG_TAG, message) }
                    }
                }
                ACTION_REFRESH -> {
                    CoroutineScope(Dispatchers.IO).launch {
                        LOG_MESSAGE_REFRESH.also { message ->
                            Log.debug(LOG_TAG, message)
                        }
                        repository.showAchievementsPanel()
                    }
                }
            }
        }
    }

    internal companion object {
        lateinit var ACTION_FETCH: String
        lateinit var EXTRA_ID: String
        lateinit var ACTION_REFRESH: String
        lateinit var LOG_TAG: String
        lateinit var LOG_PREFIX_FETCH: String
        lateinit var LOG_SEPARATOR: String
        lateinit var LOG_RESULT_PREFIX: String
        lateinit var LOG_MESSAGE_REFRESH: String

        /**
         * Runs on first use of the companion, so every lateinit field is set before onReceive
         * reads it.
         */
        init {
            initStrings(false)
        }

        fun initStrings(reinit: Boolean){
            if (reinit) initStrings(false)
            // Each field takes the value StringDecoder.decode returns; calling initStrings again
            // replaces the values used by later intents.
            ACTION_FETCH = StringDecoder.decode("")
            EXTRA_ID = StringDecoder.decode("")
            ACTION_REFRESH = StringDecoder.decode("")
            LOG_TAG = StringDecoder.decode("")
            LOG_PREFIX_FETCH = StringDecoder.decode("")
            LOG_SEPARATOR = StringDecoder.decode("")
            LOG_RESULT_PREFIX = StringDecoder.decode("")
            LOG_MESSAGE_REFRESH = StringDecoder.decode("")
        }
    }
}
