/*
 * Converts between stored Stat rows, StatRecord submissions and StatItem entries, and wraps
 * records in NetflixResult values. Timestamps come from SystemClock.elapsedRealtime, which counts
 * time since boot. For that reason, the validity check treats a stored time later than now as too
 * old to judge. buildResults and validityMillis read the shared submitter and the validity period
 * from StatsHolder.
 */
package app.stats

import android.os.SystemClock
import com.netflix.cl.model.game.StatItem
import com.netflix.games.NetflixResult
import com.netflix.games.progression.stats.AggregatedStat
import com.netflix.games.progression.stats.StatRecord
import com.netflix.games.progression.stats.SubmitStatRecordResult
import com.netflix.games.progression.stats.db.Stat
import java.util.UUID

class StatsSubmitter {

    /**
     * When errorCode is given, it wins: the result carries only the error, and the record is
     * dropped.
     */
    private fun buildResult(
        errorCode: Int?,
        statRecord: StatRecord,
        aggregatedStat: AggregatedStat? = null
    ): NetflixResult<SubmitStatRecordResult> =
        if (errorCode != null) NetflixResult.withError<SubmitStatRecordResult>(errorCode)
        else NetflixResult.withData(SubmitStatRecordResult(statRecord, aggregatedStat))

    /**
     * startTime is truncated to Int before it becomes a string, so values above Int.MAX_VALUE wrap
     * around.
     */
    fun toStatItem(stat: Stat): StatItem =
        StatItem(stat.statName, stat.statKey, stat.startTime.toInt().toString())


    /**
     * Each call makes a fresh random ID. The record's value is widened to Long, the current
     * elapsed time is captured here, and the two trailing fields start at zero.
     */
    fun toStat(statRecord: StatRecord, profileGuid:String): Stat =
        Stat(
            newUuid(),
            profileGuid,
            statRecord.name,
            statRecord.value.toLong(),
            elapsedRealtime(),
            0,
            0L
        )

    fun newUuid(): String = UUID.randomUUID().toString()

    fun buildResults(
        errorCode: Int?,
        statsList: List<Stat>
    ): List<NetflixResult<SubmitStatRecordResult>> {
        // Each stat becomes one result, in the same order, and the same errorCode applies to every
        // entry. An empty list gives an empty list.
        return statsList.map { stat ->
            val submitter = StatsHolder.submitter
            submitter.buildResult(
                errorCode,
                submitter.toStatRecord(stat)
            )
        }
    }

    fun elapsedRealtime(): Long = SystemClock.elapsedRealtime()

    /**
     * The record's value is read from startTime and truncated to Int.
     */
    fun toStatRecord(stat: Stat): StatRecord =
        StatRecord(stat.statName, stat.startTime.toInt())

    fun validityMillis(): Long = StatsHolder.validityMillis

    // A stat stays valid while g is unset or the validity period since g has not passed
    fun isWithinValidity(stat: Stat): Boolean {
        // A value of zero means no timestamp was set, and the stat counts as valid.
        if (stat.value != 0L) {
            // With a validity period of 1000, g of 5000 and now of 5999, the stat is valid; at now
            // of 6000, it is not.
            val now = elapsedRealtime()
            val g = stat.value
            // A g above now was taken before a reboot, so its age is unknown.
            if (g > now || now >= validityMillis() + g) {
                return false
            }
        }
        return true
    }

    companion object {
        private lateinit var recordArgName : String
        private lateinit var statArgName : String
        private lateinit var listArgName : String
        private lateinit var uuidExprName : String
        private lateinit var profileArgName : String

        /**
         * The companion sets NetworkMonitor.state before filling the strings, so that assignment
         * happens on first use of the class.
         */
        init {
            NetworkMonitor.state = 6933
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(initial: Boolean) {
            if (initial) {
                initStrings(false)
            }
            uuidExprName = NetworkMonitor.decode("")
            statArgName = NetworkMonitor.decode("")
            listArgName = NetworkMonitor.decode("")
            recordArgName = NetworkMonitor.decode("")
            profileArgName = NetworkMonitor.decode("")
        }
    }
}
