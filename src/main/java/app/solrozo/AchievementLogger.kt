package app.solrozo

import app.achievements.AchievementId
import achievement.query.AchievementStatus
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.AchievementDelayedDelivery
import com.netflix.cl.model.event.discrete.game.mobile.AchievementError
import com.netflix.cl.model.event.discrete.game.mobile.AchievementEventEnd
import com.netflix.cl.model.event.discrete.game.mobile.SummarizeAchievementsCache
import com.netflix.cl.model.game.AchievementActionType
import com.netflix.cl.model.game.AchievementDbRecord
import com.netflix.cl.model.game.AchievementMetadata
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.progression.achievements.Achievement
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider

internal class AchievementLogger : AchievementReporter {

    fun logDelayedDelivery(value: Int,
                           eventId: String,
                           achievementIds: List<String>,
                           metadata: AchievementMetadata?) {
        val event = AchievementDelayedDelivery(
            numericValue = value.toLong(),
            achievementLocID = eventId,
            achievementLocIDPlural = achievementIds.toTypedArray(),
            actionType = AchievementActionType.achievementUnlock,
            extraMetadata = metadata,
            note = null,
            sessionId = NetflixPlatformProvider.gamePlaySessionId
        )
        Logger.logEvent(event)
    }

    fun logError(achievementId: AchievementId,
                 actionType: AchievementActionType,
                 achievementLoc: String?,
                 exception: Exception) {
        val event = AchievementError(
            actionType = actionType,
            numericValue = 0,
            achievementLocId = achievementId.name,
            achievementLocIdPlural = arrayOf(achievementLoc).filterNotNull().toTypedArray(),
            totalItemsAcquired = 0,
            totalItemsUpdated = 0,
            note = null,
            errorType = ErrorType.achievementsApi,
            errorDetails = ErrorDetails(
                errorCode = achievementId.name,
                transactionId = achievementId.id.toString(),
                exceptionMessage = null,
                stackTraceWithFingerprint = Log.toStackTraceString(
                    Exception(exception.message ?: achievementId.name, exception)
                ),
                clientCorrelationId = null
            ),
            sessionId = NetflixPlatformProvider.gamePlaySessionId
        )
        Logger.logEvent(event)
    }

    fun logListAchievements(achievementId: AchievementId,
                            achievements: List<Achievement>?,
                            isPerformance: Boolean,
                            extraMetadata: AchievementMetadata?) {
        val event = AchievementEventEnd(
            isPerformance = isPerformance,
            numericValue = 0,
            achievementLocId = achievementId.name,
            achievementLocIdPlural = achievements?.map { it.name }
                ?.toTypedArray(),
            actionType = AchievementActionType.listAchievements,
            extraMetadata = extraMetadata,
            note = null,
            sessionId = NetflixPlatformProvider.gamePlaySessionId
        )
        Logger.logEvent(event)
    }

    fun logCacheSummary(achievements: List<AchievementEntry>) {
        val records = achievements.map {
            with(AchievementStatus.Companion) {
                AchievementDbRecord(
                    achievementStatus = fromByte(it.status),
                    dateCreated = it.createdDate ?: 0,
                    achievementId = it.itemId,
                    lastModifiedDate = it.lastModified ?: 0,
                    timesAwarded = timesAwarded(it.status),
                    timesAwardedDateMillis = it.deliveryDate ?: 0,
                    deliveryTimesUpdatedMillis = deliveryTimesUpdated(it.status),
                    nextItemId = it.nextItemId,
                    timesUpdated = timesUpdated(it.status)
                )
            }
        }.toTypedArray()
        val event = SummarizeAchievementsCache(
            achievementDbRecords = records,
            sessionId = NetflixPlatformProvider.gamePlaySessionId
        )
        Logger.logEvent(event)
    }

    companion object {
        @JvmField
        var keyTable: CharArray? = null

        // Decodes a string by XOR-ing each char with a lazily generated key table.
        @JvmStatic
        fun decode(s: String): String {
            if (keyTable == null) {
                val table = CharArray(32767)
                var key = 3
                for (i in 0 until 32767) {
                    key = (key + (key xor i) + 54) % 63
                    table[i] = key.toChar()
                }
                keyTable = table
            }
            val table = keyTable!!
            val input = s.toCharArray()
            val output = CharArray(s.length)
            for (i in s.indices) {
                output[i] = (input[i].code xor table[i].code).toChar()
            }
            return String(output)
        }
    }
}
