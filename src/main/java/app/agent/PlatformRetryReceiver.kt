/*
 * Debounces a retry: each broadcast cancels any pending retryRunnable on the platform handler and
 * posts it again, so the task runs one second after the last broadcast.
 */
package app.agent

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformImpl

/**
 * Reschedules the platform's delayed task one second after each received broadcast.
 */
internal class PlatformRetryReceiver(
  private val platform: NetflixPlatformImpl
) : BroadcastReceiver() {

  companion object {
    private lateinit var logTag: String
    private lateinit var receiveMessage: String

    init {
      logTag = StringDecoder.decode("")
      receiveMessage = StringDecoder.decode("")
    }
  }

  override fun onReceive(
      context: Context,
      intent: Intent
  ) {
    Log.info(logTag, receiveMessage)
    platform.handler.removeCallbacks(platform.retryRunnable)
    // For example, broadcasts at 0 ms and 600 ms make the task run once, at 1600 ms.
    platform.handler.postDelayed(platform.retryRunnable, 1000L)
  }
}
