package com.netflix.android.api.stats

/**
 * Interface to a stat-tracking interface that can save and retrieve stat information.
 */
interface Stats {
  /**
   * Submits a new piece of player-specific stat information
   *
   * see [submitStatNow] for an alternative method of submission that
   * will immediately report the aggregate stat for all players from across all sessions.
   */
  fun submitStat(statItem: StatItem)

  /**
   * A MESSAGE TO GAME DEVS
   *
   * ***Please*** use this method judiciously.
   *
   * This call includes a newly-created [AggregatedStat] in the [SubmitStatResult].
   *
   * It is intended to give feedback for some invocations of [submitStat].
   *
   * Remember these points:
   * * This call ***WILL*** make an API query under the covers, which means this call may be blocking. While it is guaranteed to be asynchronous to the calling thread, the latency of the method is dependent on the network speed of the device it's running on.
   * * We ask that you don't make this call more than once or twice every few seconds, at most. If you're making this request multiple times/second, you can ***expect*** that your game's whitelist rate may be throttled, or even disabled entirely.
   * * Use this method ***only if*** you need to show aggregate updates immediately or at critical game-changing points. Otherwise, only use [submitStat] to submit player-specific stat information, and let stats be updated naturally during other important API calls for gamer bring-up.
   *
   *
   * Submits a new piece of player-specific stat information along with
   * an aggregate record across all players for the "parent" as well as
   * "sibling" categories of the stat [statItem.name].
   *
   * This would effectively save [statItem] and then query for a newly
   * computed [AggregatedStat] that contains summary information for
   * the specific [statItem.name] as well as the parent and sibling
   * categories of that name.
   *
   * See the example hierarchy in [StatItem]
   */
  fun submitStatNow(statItem: StatItem, callback: SubmitStatCallback)

  /**
   * Queries for the statistic with the provided [statName].
   */
  fun getAggregatedStat(statName: String, callback: AggregatedStatCallback)

  /**
   * Callback for returning the latest status of the submitted [statItem] and the new
   * [AggregatedStat] data based on the submitted stat.
   */
  fun interface SubmitStatCallback {
    /**
     * Notifies the user of the result as well as the status.
     */
    fun onResult(result: SubmitStatResult)
  }

  /**
   * Represents the details of the `submitStat` calls. It should at least include the request status and the submitted stat.
   */
  data class SubmitStatResult(
    val status: StatsStatus,
    val submittedStat: StatItem,
    val aggregatedStat: AggregatedStat?
  )

  /**
   * Callback for returning the latest status and the queried stat data
   */
  fun interface AggregatedStatCallback {
    /**
     * Notifies the user of the result as well as the status.
     */
    fun onResult(result: AggregatedStatResult)
  }

  /**
   * Represents the details of the `getAggregatedStat` calls. It should at least include the request status and the aggregate stat.
   */
  data class AggregatedStatResult(
    val status: StatsStatus,
    val aggregatedStat: AggregatedStat?
  )
}
