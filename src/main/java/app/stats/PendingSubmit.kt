/*
 * Records a stat submission that is still waiting to finish: the stat, the callback to answer and
 * the timer task that guards it. As a data class its equality and hash cover all three values. Its
 * toString is rebuilt from strings the companion decodes once.
 */
package app.stats

import com.netflix.games.Callback
import com.netflix.games.progression.stats.SubmitStatRecordResult
import com.netflix.games.progression.stats.db.Stat
import java.util.TimerTask

data class PendingSubmit(
  val callback: Callback<SubmitStatRecordResult>,
  val stat: Stat,
  val timerTask: TimerTask
) {

  companion object {
    private lateinit var prefixText: String

    private lateinit var separatorStatText: String

    private lateinit var suffixText: String

    private lateinit var timerTaskName: String

    private lateinit var callbackName: String

    private lateinit var statName: String

    init {
      NetworkMonitor.state = 6933
      initStrings(false)
    }

    fun initStrings(retry: Boolean) {
      if (retry) {
        initStrings(false)
      }
      suffixText = NetworkMonitor.decode("")
      timerTaskName = NetworkMonitor.decode("")
      callbackName = NetworkMonitor.decode("")
      prefixText = NetworkMonitor.decode("")
      separatorStatText = NetworkMonitor.decode("")
      statName = NetworkMonitor.decode("")
    }
  }

  /**
   * Writes the prefix, callback, separator, stat, suffix and timer task in that order, closed by a
   * parenthesis.
   */
  override fun toString() = buildString {
    append(prefixText)
    append(callback)
    append(separatorStatText)
    append(stat)
    append(suffixText)
    append(timerTask)
    append(')')
  }
}
