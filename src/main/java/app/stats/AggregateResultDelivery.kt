/*
 * Pairs an aggregated-stat result with its callback so that the result can be handed over later in
 * a single call. The companion decodes its string through NetworkMonitor when the class loads.
 */
package app.stats

import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.progression.stats.AggregatedStat

internal class AggregateResultDelivery(
  private val callback: Callback<AggregatedStat>,
  private val result: NetflixResult<AggregatedStat>
) {

  companion object {
    private lateinit var stateErrorMessage: String

    init {
      NetworkMonitor.state = 6933
      initStrings(false)
    }

    fun initStrings(retry: Boolean) {
      if (retry) {
        initStrings(false)
      }
      stateErrorMessage = NetworkMonitor.decode("")
    }
  }

  /**
   * Passes the stored result on unchanged, whether it holds data or an error.
   */
  fun deliver() {
    callback.onResult(result)
  }
}
