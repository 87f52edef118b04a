package app.stats2

import com.netflix.games.progression.stats.db.Stat

/**
 * Where the stats parts report their errors and database summaries as client events.
 */
interface StatsHost {
    fun getSessionId(): String?

    fun logErrorStat(key: String, status: Int)

    fun logStatsSummary(stats: ArrayList<Stat>)
}
