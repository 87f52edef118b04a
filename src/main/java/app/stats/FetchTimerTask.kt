package app.stats

import app.stats2.StatsReporter
import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.progression.stats.AggregatedStat
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Answers an aggregated-stat request with a timeout error when its result has not come in time.
 */
class FetchTimerTask(
  private val ref: AtomicReference<Callback<AggregatedStat>?>,
  private val manager: StatSubmitter,
  private val statName: String
) : TimerTask() {
  override fun run() {
    val callback = ref.getAndSet(null) ?: return
    val result = NetflixResult.withError<AggregatedStat>(-6)
    MainScope().launch { AggregateResultDelivery(callback, result).deliver() }
    (manager.host as StatsReporter).logErrorStat(statName, -6)
  }
}
