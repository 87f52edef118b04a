/*
 * Adapts the suspending NoConnectionError calls to the callback-based Achievements interface. The
 * fetch and unlock requests each launch a coroutine in this scope, whose context defaults to
 * Dispatchers.IO. The coroutine awaits the suspending call, logs the result, then launches a child
 * on Dispatchers.Main to hand that result to the callback. The panel request logs first and then
 * runs straight on the main dispatcher. Every call shares the one context fixed at construction.
 */
package com.netflix.games.achievements

import com.netflix.games.util.Callback
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed._u6e8u6e6u6e4

/**
 * [Achievements] implementation that runs the [NoConnectionError] calls off the main thread
 * and delivers their results on the main thread.
 */
internal class NetworkError private constructor(
    private val noConnectionError: NoConnectionError,
    val logger: com.netflix.games.b.NetworkError,
    override val coroutineContext: CoroutineContext,
) : Achievements, CoroutineScope {

    constructor(noConnectionError: NoConnectionError, logger: com.netflix.games.b.NetworkError) : this(
        noConnectionError,
        logger,
        Dispatchers.IO,
    )

    override fun getAchievements(callback: Callback<AchievementsResult>) {
        launch {
            val result = noConnectionError.fetchAchievements()
            logger.log(
                _u6e8u6e6u6e4.`_۟ۦۥ`(7067),
                "getAchievements(callback=${result.status}${_u6e8u6e6u6e4.`_۟ۦۥ`(37)}${result.achievements?.size})",
            )
            // The nested launch starts only after the fetch and the logging finish, so the
            // callback always receives the completed result on the main thread.
            launch(Dispatchers.Main) { callback.onResult(result) }
        }
    }

    override fun showAchievementsPanel() {
        logger.log(_u6e8u6e6u6e4.`_۟ۦۥ`(7067), "showAchievementTray()")
        launch(Dispatchers.Main) { noConnectionError.showAchievementsPanel() }
    }

    override fun unlockAchievement(achievementName: String, callback: Callback<UnlockAchievementResult>) {
        launch {
            val result = noConnectionError.unlockAchievement(achievementName)
            logger.log(
                _u6e8u6e6u6e4.`_۟ۦۥ`(7067),
                "unlockAchievement(unlockAchievementNow=${result.status}, callback=${result.achievement}",
            )
            launch(Dispatchers.Main) { callback.onResult(result) }
        }
    }
}
