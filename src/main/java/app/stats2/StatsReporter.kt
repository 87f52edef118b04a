/*
 * Turns stat errors and stat-database summaries into analytics events, each tagged with the
 * session id read from the GamePlayerSession passed in. The companion's decode XORs text against a
 * key table that is built on first use, and it fills two private strings when the companion
 * initializes.
 */
package app.stats2

import app.auth.GamePlayerSession
import app.auth.ClientLogAgent
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.StatEventCompleted
import com.netflix.cl.model.event.discrete.game.SummarizeStatDB
import com.netflix.cl.model.game.StatDbRecord
import com.netflix.cl.model.game.StatItem
import com.netflix.cl.model.game.StatsService
import com.netflix.games.errors.ErrorCodes
import com.netflix.games.progression.stats.db.Stat

/**
 * [StatsHost] that reports stat events through the analytics [Logger].
 */
class StatsReporter(
    session: GamePlayerSession,
) : StatsHost {
    val source: ClientLogAgent? = session

    /**
     * source is set from the non-null constructor argument but typed as ClientLogAgent, so it is
     * cast back to GamePlayerSession to read the id.
     */
    override fun getSessionId(): String? = source?.let { (it as GamePlayerSession).getSessionId() }

    override fun logErrorStat(key: String, status: Int) {
        // Error events carry the key with an empty value, a duration of zero, and the status
        // converted to text by ErrorCodes.getErrorString.
        Logger.logEvent(
            StatEventCompleted(
                StatItem(key, null, ""),
                StatsService.fetchAggregatedStat,
                0L,
                ErrorCodes.getErrorString(status),
                getSessionId(),
            ),
        )
    }

    override fun logStatsSummary(stats: ArrayList<Stat>) {
        // At most the first 50 stats are sent, each as a record holding its end time as text,
        // name, key, value, group and count. An empty list still logs an event with an empty
        // array.
        val records = stats.take(minOf(stats.size, 50)).map { stat ->
            StatDbRecord(
                stat.endTime.toString(),
                StatItem(stat.statName, stat.statKey, stat.value.toString()),
                stat.statGroup,
                stat.count.toLong(),
            )
        }
        Logger.logEvent(
            SummarizeStatDB(
                records.toTypedArray(),
                getSessionId(),
            ),
        )
    }

    companion object {
        init {
            initStrings(false)
        }

        fun initStrings(flag: kotlin.Boolean) {
            if (flag) initStrings(false)
            itemArgName = decode("")
            listArgName = decode("")
        }

        private lateinit var itemArgName: String

        private lateinit var listArgName: String

        fun decode(input: String): String {
            if (keyTable == null) {
                // This uses the same scheme as DrmErrorReporter.decode but adds 88 instead of 98
                // at each step. The first entries already differ (31 against 41), so the two
                // tables differ.
                val cArr = CharArray(32767)
                var state = 3
                for (index in 0 until 32767) {
                    state = (state + (state xor index) + 88) % 63
                    cArr[index] = state.toChar()
                }
                keyTable = cArr
            }
            val key = keyTable!!
            val inputChars = input.toCharArray()
            val outputChars = CharArray(input.length)
            for (index in input.indices) {
                // The input must not be longer than 32767 characters, or indexing the key throws.
                outputChars[index] = (inputChars[index].code xor key[index].code).toChar()
            }
            return String(outputChars)
        }

        var keyTable: CharArray? = null
    }
}
