/*
 * Acts as the timeout for one pending submission. When the timer fires, it reports a -6 error for
 * the stat stored under its key. It stops the timer it was given both when it fires and when it is
 * cancelled. Cancelling a Timer discards every task scheduled on it, so sharing that timer with
 * other tasks would stop them too.
 */
package app.stats

import com.netflix.games.NetflixResult
import com.netflix.mediaclient.Log
import java.util.Timer
import java.util.TimerTask

class TimeoutTask(private val manager: StatSubmitter, private val key: String, private val timer: Timer) : TimerTask() {

  companion object {
    private lateinit var logTag: String

    private lateinit var timeoutMessage: String

    init {
      NetworkMonitor.state = 6933
      initStrings(false)
    }

    fun initStrings(retry: Boolean) {
      if (retry) {
        initStrings(false)
      }
      timeoutMessage = NetworkMonitor.decode("")
      logTag = NetworkMonitor.decode("")
    }
  }

  override fun run() {
    Log.debug(logTag, timeoutMessage)
    // If the key is no longer in manager.pending, nothing is reported. The entry is not removed
    // here.
    manager.pending[key]?.let { pendingSubmit ->
      manager.onSubmitResult(
        NetflixResult.withError(-6, timeoutMessage),
        pendingSubmit.stat
      )
    }
    // Cancelling from inside run is allowed, and it makes this run the timer's last.
    timer.cancel()
  }

  /**
   * The return value is TimerTask's own: true only if this cancel prevented a scheduled run.
   */
  override fun cancel(): Boolean {
    val cancelled = super.cancel()
    timer.cancel()
    return cancelled
  }
}
