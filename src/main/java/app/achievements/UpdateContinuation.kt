package app.achievements

import android.content.Context
import app.agent.AchievementAgent
import app.decoding.AccountState
import app.solrozo.AchievementLogger
import app.solrozo.AchievementReporter
import com.netflix.cl.model.game.AchievementActionType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.util.ConnectivityUtils
import java.util.TimeZone

/** The companion of [DateFormats]: the shared timestamp parsing and the offline and enabled checks. */
class UpdateContinuation(marker: Any?) {

    // True while the device has no connection; unlocks are then kept in the store only.
    fun isEnabled(context: Context): Boolean = !ConnectivityUtils.isOnline(context)

    fun forContext(context: Context): Boolean = isEnabled(context)

    // True once the achievement sync holds entries for the account.
    fun isEnabled(): Boolean =
        (NetflixPlatformProvider.netflixPlatform?.agentManager?.agentsByName?.get(StringDecoder.decode("")) as? AchievementAgent)
            ?.info?.syncState?.state == AccountState.READY

    // Parses a server timestamp with the shared format; a bad one is reported and gives a fixed time.
    fun parseDate(timestamp: String, type: AchievementActionType, name: String, reporter: AchievementReporter): Long {
        val dateFormat = DateFormats.dateFormat
        return synchronized(dateFormat) {
            dateFormat.timeZone = TimeZone.getTimeZone(StringDecoder.decodeString(""))
            try {
                dateFormat.parse(timestamp)!!.time
            } catch (ex: Exception) {
                Log.errorThrowable(StringDecoder.decodeString(""), StringDecoder.decodeString("") + timestamp, ex)
                (reporter as AchievementLogger).logError(AchievementId.REQUEST_FAILED, type, name, ex)
                1689231600000L
            }
        }
    }
}
