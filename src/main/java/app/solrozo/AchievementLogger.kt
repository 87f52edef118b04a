/*
 * Turns achievement outcomes (delayed deliveries, API errors, list results and a snapshot of
 * cached entries) into typed event objects and sends each one straight to Logger.logEvent. Every
 * event takes NetflixPlatformProvider.gamePlaySessionId when it is constructed. No state is kept
 * between calls apart from the companion's key table, which decode builds on its first call.
 */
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
        // The id list is copied into an array, and the action type is always unlock whatever the
        // caller passes.
        val event = AchievementDelayedDelivery(
            value.toLong(),
            eventId,
            achievementIds.toTypedArray(),
            AchievementActionType.achievementUnlock,
            metadata,
            null,
            NetflixPlatformProvider.gamePlaySessionId
        )
        Logger.logEvent(event)
    }

    /**
     * The caught exception is wrapped in a new Exception whose message is the original message, or
     * the achievement name when that is null. The stack trace string therefore starts with the
     * wrapper and lists the original as its cause.
     */
    fun logError(achievementId: AchievementId,
                 actionType: AchievementActionType,
                 achievementLoc: String?,
                 exception: Exception) {
        // achievementLoc becomes a one-element array, or an empty array when it is null. The other
        // numeric fields are fixed at 0.
        val event = AchievementError(
            actionType,
            0,
            achievementId.name,
            arrayOf(achievementLoc).filterNotNull().toTypedArray(),
            0,
            0,
            null,
            ErrorType.achievementsApi,
            ErrorDetails(
                achievementId.name,
                achievementId.id.toString(),
                null,
                Log.stackTraceToString(
                    Exception(exception.message ?: achievementId.name, exception)
                ),
                null
            ),
            NetflixPlatformProvider.gamePlaySessionId
        )
        Logger.logEvent(event)
    }

    fun logListAchievements(achievementId: AchievementId,
                            achievements: List<Achievement>?,
                            isPerformance: Boolean,
                            extraMetadata: AchievementMetadata?) {
        // A null list stays null in the event instead of becoming an empty array. Otherwise each
        // achievement adds its name, in list order.
        val event = AchievementEventEnd(
            isPerformance,
            0,
            achievementId.name,
            achievements?.map { it.name }
                ?.toTypedArray(),
            AchievementActionType.listAchievements,
            extraMetadata,
            null,
            NetflixPlatformProvider.gamePlaySessionId
        )
        Logger.logEvent(event)
    }

    fun logCacheSummary(achievements: List<AchievementEntry>) {
        // Each cache entry maps to one record, so an empty list produces an event with an empty
        // array.
        val records = achievements.map {
            // fromByte and the three count helpers all read the same status byte, so the status
            // and every counter come from one field.
            with(AchievementStatus.Companion) {
                // Null unlock, end and start times are written as 0.
                AchievementDbRecord(
                    fromByte(it.status),
                    it.unlockTime ?: 0,
                    it.id,
                    it.endTime ?: 0,
                    timesAwarded(it.status),
                    it.startTime ?: 0,
                    deliveryTimesUpdated(it.status),
                    it.key,
                    timesUpdated(it.status)
                )
            }
        }.toTypedArray()
        val event = SummarizeAchievementsCache(
            records,
            NetflixPlatformProvider.gamePlaySessionId
        )
        Logger.logEvent(event)
    }

    companion object {
        /**
         * The table is filled on the first decode call and reused after that. It has 32767
         * entries, so decode input can be at most that many chars.
         */
        @JvmField
        var keyTable: CharArray? = null

        // Decodes a string by XOR-ing each char with a lazily generated key table.
        @JvmStatic
        fun decode(s: String): String {
            if (keyTable == null) {
                val table = CharArray(32767)
                var key = 3
                for (i in 0 until 32767) {
                    // Each value depends on the previous one and on i. The sum is always positive,
                    // so % 63 keeps every entry in 0..62.
                    key = (key + (key xor i) + 54) % 63
                    table[i] = key.toChar()
                }
                keyTable = table
            }
            val table = keyTable!!
            val input = s.toCharArray()
            val output = CharArray(s.length)
            for (i in s.indices) {
                // Char i is XORed with table entry i, so the output is as long as the input, and
                // decoding the output again gives back the input.
                output[i] = (input[i].code xor table[i].code).toChar()
            }
            return String(output)
        }
    }
}
