/*
 * Implements AchievementsApi by running store calls in its own coroutine scope and returning the
 * results on the main dispatcher. getAchievements and unlockAchievement both launch on the
 * injected context and turn the store's status into a NetflixResult: data on SUCCESS, otherwise
 * the status code as the error. Each then launches a second coroutine on Dispatchers.Main to
 * invoke the callback. showAchievementsPanel logs first and then calls the store directly on the
 * main dispatcher. The constructor narrows its parameters to the AchievementApi and Logger views
 * used inside.
 */
package app.achievements

import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.progression.achievements.Achievement
import com.netflix.games.progression.achievements.AchievementsApi
import com.netflix.games.util.Logger
import app.context.LogSink
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class AchievementsClient(
    store: AchievementManager,
    logger: LogSink,
    override val coroutineContext: CoroutineContext,
) : AchievementsApi, CoroutineScope {
    private val store: AchievementApi = store
    private val logger: Logger = logger

    override fun getAchievements(callback: Callback<List<Achievement>>) {
        launch {
            val result = store.loadAchievements()
            val netflixResult: NetflixResult<List<Achievement>> =
                when (result.status) {
                    AchievementId.SUCCESS -> {
                        // withData can return null here, and in that case the callback receives
                        // error code -1 even though the status was SUCCESS.
                        NetflixResult.withData(result.achievements) ?: NetflixResult.withError(-1)
                    }

                    else -> NetflixResult.withError(result.status.code)
                }
            // The callback runs on the main dispatcher, not on the scope's context where the store
            // call ran.
            launch(Dispatchers.Main) {
                callback.onResult(netflixResult)
            }
        }
    }

    override fun showAchievementsPanel() {
        logger.debug(panelLogTag, panelLogMessage)
        launch(Dispatchers.Main) {
            store.showAchievementsPanel()
        }
    }

    override fun unlockAchievement(id: String, callback: Callback<Achievement>) {
        launch {
            val result = store.unlockAchievement(id)
            logger.debug(logTag, "$resultPrefix${result.status}$resultSeparator${result.achievement}")
            val netflixResult: NetflixResult<Achievement> =
                if (result.status == AchievementId.SUCCESS) {
                    // A SUCCESS status with a null achievement is still reported to the callback
                    // as error -1.
                    result.achievement?.let {
                        NetflixResult.withData(it)
                    } ?: NetflixResult.withError(-1)
                } else {
                    NetflixResult.withError(result.status.code)
                }
            launch(Dispatchers.Main) {
                callback.onResult(netflixResult)
            }
        }
    }

    public companion object {
        private val resultPrefix: String = FetchContinuation.decodeString("")
        private val resultSeparator: String = FetchContinuation.decodeString("")
        private val logTag: String = FetchContinuation.decodeString("")
        private val panelLogTag: String = FetchContinuation.decodeString("")
        private val panelLogMessage: String = FetchContinuation.decodeString("")
    }
}
