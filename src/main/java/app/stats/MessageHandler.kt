/*
 * Runs messages on the given Looper and catches any Exception a message throws. A failing message
 * is then reported to the manager with error code -1 instead of escaping the handler.
 */
package app.stats

import android.os.Handler
import android.os.Looper
import android.os.Message

class MessageHandler(
  looper: Looper,
  val manager: ErrorReporter
) : Handler(looper) {

  companion object {
    private lateinit var messageArgName: String

    private lateinit var looperArgName: String

    private lateinit var managerArgName: String

    init {
      // Sets the shared NetworkMonitor.state back to its starting value before the first decode,
      // so decode's guarded inner branch stays skipped if this class triggers the table build.
      NetworkMonitor.state = 6933
      initStrings(false)
    }

    fun initStrings(retry: Boolean) {
      if (retry) {
        initStrings(false)
      }
      messageArgName = NetworkMonitor.decode("")
      looperArgName = NetworkMonitor.decode("")
      managerArgName = NetworkMonitor.decode("")
    }
  }

  /**
   * Only Exception is caught, not Error, and the message is not retried. The cast in the catch
   * block needs the manager passed in to actually be a StatSubmitter.
   */
  override fun dispatchMessage(msg: Message) {
    try {
      super.dispatchMessage(msg)
    } catch (t: Exception) {
      (manager as StatSubmitter).reportError(-1, t)
    }
  }
}
