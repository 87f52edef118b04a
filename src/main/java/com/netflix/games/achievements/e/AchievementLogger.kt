/*
 * Turns achievement actions into analytics events sent through Logger.logEvent, one event per
 * overridden NoConnectionError method. Each method builds a single event object from its arguments
 * and stamps it with NetflixPlatformProvider.gamePlaySessionId, read at the moment of the call, so
 * events logged across a session change carry different ids. The class holds no state, and nothing
 * here orders the calls: callers pick the method that matches the stage they report, whether
 * start, delayed delivery, end, read receipt, notification, error or cache summary. Int delays are
 * widened to Long timeToUI values, and id lists are copied into arrays for the event.
 */
package com.netflix.games.achievements.e

import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.AchievementDelayedDelivery
import com.netflix.cl.model.event.discrete.game.mobile.AchievementError
import com.netflix.cl.model.event.discrete.game.mobile.AchievementEventEnd
import com.netflix.cl.model.event.discrete.game.mobile.AchievementEventStart
import com.netflix.cl.model.event.discrete.game.mobile.AchievementReadReceipt
import com.netflix.cl.model.event.discrete.game.mobile.AchievementShowNotification
import com.netflix.cl.model.event.discrete.game.mobile.SummarizeAchievementsCache
import com.netflix.cl.model.game.AchievementActionType
import com.netflix.cl.model.game.AchievementDbRecord
import com.netflix.cl.model.game.ErrorType
import com.netflix.cl.model.game.NotificationSource
import com.netflix.games.achievements.Achievement
import com.netflix.games.achievements.AchievementStatus
import com.netflix.games.achievements.db.AchievementEntry
import com.netflix.games.achievements.db.NetworkError
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider

internal class AchievementLogger : NoConnectionError {
    /**
     * Logs a start event with an empty id array, since opening the panel is not tied to one
     * achievement.
     */
    override fun showAchievementsPanel() {
        Logger.logEvent(
            AchievementEventStart(
                cachedAchievements = emptyArray(),
                actionType = AchievementActionType.showAchievementsPanel,
                gamePlaySessionId = NetflixPlatformProvider.gamePlaySessionId
            )
        )
    }

    /**
     * Same shape as showAchievementsPanel, differing only in the listAchievements action type.
     */
    override fun listAchievements() {
        Logger.logEvent(
            AchievementEventStart(
                cachedAchievements = emptyArray(),
                actionType = AchievementActionType.listAchievements,
                gamePlaySessionId = NetflixPlatformProvider.gamePlaySessionId
            )
        )
    }

    /**
     * The delay becomes timeToUI unchanged, so 250 is logged as 250L, and the action type is
     * always achievementUnlock whatever the caller passes.
     */
    override fun delayedDelivery(delay: Int, achievementId: String, cachedAchievements: List<String>) {
        Logger.logEvent(
            AchievementDelayedDelivery(
                timeToUI = delay.toLong(),
                achievementDeliverId = achievementId,
                cachedAchievements = cachedAchievements.toTypedArray(),
                actionType = AchievementActionType.achievementUnlock,
                gamePlaySessionId = NetflixPlatformProvider.gamePlaySessionId
            )
        )
    }

    /**
     * initData is reported as the success flag, source's name as requestTrigger, and the single id
     * as a one-element cachedAchievements array.
     */
    override fun endEvent(source: AchievementStatus, achievementId: String, delay: Int, initData: Boolean) {
        Logger.logEvent(
            AchievementEventEnd(
                success = initData,
                timeToUI = delay.toLong(),
                requestTrigger = source.name,
                cachedAchievements = arrayOf(achievementId),
                actionType = AchievementActionType.achievementUnlock,
                gamePlaySessionId = NetflixPlatformProvider.gamePlaySessionId
            )
        )
    }

    /**
     * timeToUI is fixed at 0 here, and a null achievements list yields a null cachedAchievements
     * rather than an empty array; otherwise each achievement's name is sent, in list order.
     */
    override fun endEventWithAchievements(
        source: AchievementStatus,
        achievements: List<Achievement>?,
        initData: Boolean
    ) {
        Logger.logEvent(
            AchievementEventEnd(
                success = initData,
                timeToUI = 0,
                requestTrigger = source.name,
                cachedAchievements = achievements?.map { it.name }?.toTypedArray(),
                actionType = AchievementActionType.listAchievements,
                gamePlaySessionId = NetflixPlatformProvider.gamePlaySessionId
            )

        )
    }

    /**
     * Wraps the one id in an array and records source's name as the trigger, so the event shape
     * matches the unlock end event.
     */
    override fun readReceipt(source: AchievementStatus, achievementId: String, delay: Int) {
        Logger.logEvent(
            AchievementReadReceipt(
                timeToUI = delay.toLong(),
                requestTrigger = source.name,
                cachedAchievements = arrayOf(achievementId),
                actionType = AchievementActionType.achievementReadReceipt,
                gamePlaySessionId = NetflixPlatformProvider.gamePlaySessionId
            )
        )
    }

    /**
     * The notification source is passed through as is, and an empty list gives an empty array.
     */
    override fun notification(source: NotificationSource, cachedAchievements: List<String>) {
        Logger.logEvent(
            AchievementShowNotification(
                notificationSource = source,
                cachedAchievements = cachedAchievements.toTypedArray(),
                actionType = AchievementActionType.showAchievementNotification,
                gamePlaySessionId = NetflixPlatformProvider.gamePlaySessionId
            )
        )
    }

    /**
     * Start counterpart of endEvent, carrying the same single-id array and achievementUnlock
     * action type.
     */
    override fun eventStart(achievementId: String) {
        Logger.logEvent(
            AchievementEventStart(
                cachedAchievements = arrayOf(achievementId),
                actionType = AchievementActionType.achievementUnlock,
                gamePlaySessionId = NetflixPlatformProvider.gamePlaySessionId
            )
        )
    }

    /**
     * requestTrigger becomes the event's actionType, while source's name fills the requestTrigger
     * field and ErrorDetails.
     */
    override fun error(
        source: AchievementStatus,
        requestTrigger: AchievementActionType,
        timeToUI: Int,
        achievementId: String?,
        cause: Throwable
    ) {
        // A null achievementId gives an empty array through filterNotNull, otherwise a one-element
        // array. The wrapping Exception takes cause's message, or source's name when that message
        // is null, and keeps cause as its cause.
        Logger.logEvent(
            AchievementError(
                actionType = requestTrigger,
                timeToUI = timeToUI.toLong(),
                requestTrigger = source.name,
                cachedAchievements = arrayOf(achievementId).filterNotNull().toTypedArray(),
                error = ErrorType.achievementsApi,
                errorDetails = ErrorDetails(
                    source.name,
                    source.value.toString(),
                    null,
                    Log.stackTraceToString(
                        Exception(
                            cause.message ?: source.name,
                            cause
                        )
                    ),
                    null
                ),
                gamePlaySessionId = NetflixPlatformProvider.gamePlaySessionId
            )
        )
    }

    /**
     * Summarizes cached entries as one AchievementDbRecord per entry, in input order, and an empty
     * list yields an empty cacheStats array.
     */
    override fun parseError(entries: List<AchievementEntry>) {
        Logger.logEvent(
            SummarizeAchievementsCache(
                cacheStats = entries.map {
                    // Timestamp getters that return null are logged as 0, and the string fields
                    // are derived by passing it.TimeoutError() to the
                    // NetworkError.AuthFailureError helpers.
                    AchievementDbRecord(
                        queryingPackageName = NetworkError.AuthFailureError.Request(it.TimeoutError()),
                        queryingTimestamp = it.valueOf()?.toLong() ?: 0,
                        packageName = it.NetworkError(),
                        packageTimestamp = it.values()?.toLong() ?: 0,
                        achievementId = NetworkError.AuthFailureError.JSONException(it.TimeoutError()),
                        unlockedTimestamp = it.ServerError()?.toLong() ?: 0,
                        localizedTitle = NetworkError.AuthFailureError.AuthFailureError(it.TimeoutError()),
                        localizedDescription = it.AuthFailureError(),
                        imageUrl = NetworkError.AuthFailureError.values(it.TimeoutError())
                    )
                }.toTypedArray(),
                gamePlaySessionId = NetflixPlatformProvider.gamePlaySessionId
            )
        )
    }
}
