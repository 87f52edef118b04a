/*
 * Builds one GraphQL mutation input from a list of stats and later maps the server's per-stat
 * outcomes back onto those stats by position. The init block fills submitInput when the object is
 * constructed. submitStats runs SubmitStatsCoroutine on the calling thread, and that coroutine
 * passes the returned outcome list to mapSubmitResults. Because outcomes are paired with stats by
 * index, result i always describes stats[i].
 */
package stats.netflix

import com.netflix.games.NetflixResult
import com.netflix.games.progression.stats.AggregatedStat
import com.netflix.games.progression.stats.SubmitStatRecordResult
import com.netflix.games.progression.stats.db.Stat
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import app.graphql2.StatOutcomeFields
import app.graphql2.UpdateItemsMutation
import kotlinx.coroutines.runBlocking
import app.stats.StatsHolder
import app.graphql.input.StatDuplicateType
import app.graphql.input.StatNotFoundType
import app.graphql.input.SubmitStatType
import app.graphql.input.TextSpan
import stats.netflix.StringCipher.decrypt

class StatsSubmitter(
    internal val userAgent: UserAgent,
    internal val stats: List<Stat>,
    internal val profileGuid: String?
): AchievementItem {

    /**
     * Assigned once in init from stats; SubmitStatsCoroutine sends it as the mutation.
     */
    internal val submitInput: UpdateItemsMutation

    fun mapSubmitResults(statList: List<StatOutcomeFields>?): List<NetflixResult<SubmitStatRecordResult>> {
        // A null list or a count mismatch means outcomes cannot be paired with stats, so the whole
        // batch goes to StatsHolder.submitter.buildResults with code -1. For example, 3 stats with
        // 2 outcomes take this path.
        return if (statList == null || statList.size != stats.size) {
            Log.error(logTag, submitEmptyDataMessage + statList?.size + sizeSeparator + stats.size)
            StatsHolder.submitter.buildResults(-1, stats)
        } else {
            ArrayList<NetflixResult<SubmitStatRecordResult>>().apply {
                for (i in 0 until stats.size) {
                    val stat = statList[i]
                    // The outcome's typename selects the result: success, -3001 for not found,
                    // -3003 for duplicate, or -1 for any other type, which is also logged.
                    add(when(stat.__typename) {
                        SubmitStatType.type.name -> {
                            // author may be null, in which case the success result carries no
                            // aggregated stat.
                            val aggregatedStat = stat.statOutcome.author?.run {
                                AggregatedStat(this.statDefinitionName, this.aggregatedStatValue)
                            }
                            NetflixResult.withData(
                                SubmitStatRecordResult(
                                    StatsHolder.submitter.toStatRecord(this@StatsSubmitter.stats[i]),
                                    aggregatedStat
                                )
                            )
                        }
                        StatNotFoundType.type.name -> {
                            NetflixResult.withError(
                                -3001,
                                invalidStatMessage + stats[i].startTime + invalidStatSuffix
                            )
                        }
                        StatDuplicateType.type.name -> {
                            NetflixResult.withError(
                                -3003,
                                duplicateMessage + stats[i].startTime + duplicateSuffix
                            )
                        }
                        else -> {
                            Log.error(logTag, unknownMessage + stat.__typename)
                            NetflixResult.withError(
                                -1,
                                unknownStatMessage + stats[i].startTime + unknownStatSeparator + stats[i].endTime + '}'
                            )
                        }
                    })
                }
            }
        }
    }

    /**
     * Blocks the caller until the mutation and mapping finish; request failures surface as a
     * StatsException thrown from SubmitStatsCoroutine, not as results.
     */
    override fun submitStats(): List<NetflixResult<SubmitStatRecordResult>> = runBlocking {
        SubmitStatsCoroutine(this@StatsSubmitter).submit()
    }

    init {
        val submitStatEntryList = ArrayList<TextSpan>(stats.size).apply {
            for (stat in stats) {
                // Each entry pairs the stat name and key with its start time converted to Int.
                // Entries keep the order of stats, which mapSubmitResults relies on when it pairs
                // outcomes by index.
                add(TextSpan(stat.statName, stat.startTime.toInt(), stat.statKey))
            }
        }
        submitInput = UpdateItemsMutation(submitStatEntryList)
    }

    companion object {
        private val logTag = decrypt("")
        private val submitEmptyDataMessage = decrypt("")
        private val sizeSeparator = decrypt("")
        private val invalidStatMessage = decrypt("")
        private val invalidStatSuffix = decrypt("")
        private val duplicateMessage = decrypt("")
        private val duplicateSuffix = decrypt("")
        private val unknownMessage = decrypt("")
        private val unknownStatMessage = decrypt("")
        private val unknownStatSeparator = decrypt("")
    }
}
