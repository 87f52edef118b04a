/*
 * Provides shared helpers for achievement code: a shared timestamp formatter, clock and random-id
 * wrappers, and checks for sync expiry, blocking and enablement. Helper methods read state from
 * the enclosing object, so parseTime changes the time zone on the same formatter that
 * sharedDateFormat hands to every caller. Enablement comes from the platform provider through a
 * chain of calls that gives false whenever a link is null.
 */
package com.netflix.games.achievements

import android.content.Context
import com.netflix.cl.model.game.AchievementActionType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.ServerError
import com.netflix.mediaclient.util.values
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import unnamed._u6e8u6e6u6e4

object ResourceLocationType {
    val helper = Helper()

    /**
     * The fixed US locale keeps digits and separators the same on every device; the quoted 'Z' is
     * matched only as text, not as an offset, so parseTime sets the zone itself.
     */
    private val dateFormat =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)

    fun sharedDateFormat(): SimpleDateFormat {
        return dateFormat
    }

    /**
     * Always false, so isBlocked depends only on the context check.
     */
    fun isOffline(): Boolean {
        return false
    }

    class Helper {

        fun randomId(): String = UUID.randomUUID().toString()

        fun now(): Long = System.currentTimeMillis()
        fun toDate(timeInMilliseconds: Long): Date = Date(timeInMilliseconds)

        fun isBlocked(context: Context): Boolean {
            return isOffline() || !values.JSONException(context)
        }

        fun isExpired(lastSyncedTime: Long?): Boolean {
            // A null last-sync time counts as not expired. For example, a sync exactly 259200000
            // ms ago meets the threshold through >=, so it counts as expired.
            val time: Long = lastSyncedTime ?: return false
            // Three days in milliseconds.
            return now() - time >= 259200000L
        }

        fun isEnabled(): Boolean {
            return isEnabledByAgent()
        }

        private fun isEnabledByAgent(): Boolean {
            // A null anywhere in this safe-call chain returns false, so a missing platform means
            // disabled.
            val agent = NetflixPlatformProvider.netflixPlatform
                ?.getAgentManager()
                ?.findAgentByName(_u6e8u6e6u6e4.`_۟ۦۥ`(7076))
                ?: return false
            val enabled = (agent as ServerError)
                .sendPriority()
                .NoConnectionError()
                .also { Log.debug(_u6e8u6e6u6e4.`_۟ۦۥ`(7086), _u6e8u6e6u6e4.`_۟ۦۥ`(7085) + it) }
            return enabled
        }

        fun parseTime(
            timestamp: String,
            type: AchievementActionType,
            instanceId: String,
            errorReporter: com.netflix.games.achievements.e.NoConnectionError
        ): Long {
            val dateFormat = sharedDateFormat()
            return synchronized(dateFormat) {
                // This changes the zone on the shared instance, and the change stays for every later
                // user of sharedDateFormat.
                dateFormat.timeZone = TimeZone.getTimeZone(_u6e8u6e6u6e4.`_۟ۦۥ`(1463))
                try {
                    dateFormat.parse(timestamp).time
                } catch (ex: Exception) {
                    Log.debugFormat(_u6e8u6e6u6e4.`_۟ۦۥ`(7086), _u6e8u6e6u6e4.`_۟ۦۥ`(7088) + timestamp, ex)
                    errorReporter.NoConnectionError(AchievementStatus.ERROR_INTERNAL,type,0,instanceId,ex)
                    1689231600000L
                }
            }
        }

        /**
         * 10 gives true and 9 gives false.
         */
        fun isAtLeast10(minimum : Int): Boolean = minimum >= 10
    }
}
