/*
 * Logs the outcome of one stat submission, then passes the result unchanged to the caller's
 * callback. The log line holds the submitted stat's name and value, plus an error code taken from
 * the result.
 */
package app.stats

import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.progression.stats.SubmitStatRecordResult
import com.netflix.mediaclient.Log

internal class SubmitStatCoroutine(
  private val result: NetflixResult<SubmitStatRecordResult>,
  private val callback: Callback<SubmitStatRecordResult>
) {

  companion object {
    private lateinit var logTag: String

    private lateinit var stateErrorMessage: String

    private lateinit var builderSeparator: String

    private lateinit var builderPrefix: String

    private lateinit var builderSuffix: String


    init {
      NetworkMonitor.state = 6933
      initStrings(false)
    }

    fun initStrings(retry: Boolean) {
      if (retry) {
        initStrings(false)
      }
      logTag = NetworkMonitor.decode("")
      stateErrorMessage = NetworkMonitor.decode("")
      builderSeparator = NetworkMonitor.decode("")
      builderPrefix = NetworkMonitor.decode("")
      builderSuffix = NetworkMonitor.decode("")
    }
  }

  fun submit() {
    // A result without an error logs code 0, so 0 reads as success in the log.
    val errorCode: Int = result.error?.code ?: 0

    Log.debug(
      logTag,
      buildString {
        append(builderPrefix)
        // When the result carries no data, the name and value both appear as null in the log text
        // instead of failing.
        append(result.data?.submittedStat?.name)
        append(builderSeparator)
        append(result.data?.submittedStat?.value)
        append(builderSuffix)
        append(errorCode)
      }
    )
    // The callback runs only after logging, on whatever thread calls submit.
    callback.onResult(result)
  }
}
