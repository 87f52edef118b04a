package app.drm

import android.content.Context
import android.os.SystemClock
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.util.AppPreferences

/**
 * Detects DRM key failures that recur within [DrmErrorReporter.BACKOFF_MS]
 * of the previously recorded one.
 */
object DrmRetryPolicy {

    /**
     * Returns true if [statusCode] is one of the DRM key failures and the
     * previous failure was recorded within the backoff window.
     */
    fun shouldRetry(context: Context?, statusCode: StatusCode): Boolean =
        isRetryableStatus(statusCode) && canAttemptRetry(context)

    /** Clears the persisted failure timestamp. */
    @JvmStatic
    fun clearBackoff(context: Context) {
        AppPreferences.remove(context, backoffKey)
    }

    // Matches the DRM key failure codes by their ordinals.
    private fun isRetryableStatus(statusCode: StatusCode): Boolean = when (statusCode.ordinal) {
        57, 58, 59
        -> true

        else -> false
    }

    private fun canAttemptRetry(context: Context?): Boolean {
        if (context == null) return false
        return isInBackoff(context)
    }

    // Stores the current time and checks it against the previously stored one.
    private fun isInBackoff(context: Context): Boolean {
        val now = SystemClock.elapsedRealtime()
        val lastRetry = AppPreferences.getLong(context, backoffKey, 0L)
        AppPreferences.putLong(context, backoffKey, now)
        if (lastRetry == 0L) return false
        // A stored time above now was taken before a reboot.
        return lastRetry <= now && now < lastRetry + getBackoffMillis()
    }

    fun getBackoffMillis(): Long = DrmErrorReporter.BACKOFF_MS

    private lateinit var backoffKey: String
    private lateinit var statusArgName: String
    private lateinit var contextArgName: String

    init {
        initStrings(false)
    }

    fun initStrings(flag: kotlin.Boolean) {
        if (flag) initStrings(false)
        backoffKey = DrmErrorReporter.decode("")
        statusArgName = DrmErrorReporter.decode("")
        contextArgName = DrmErrorReporter.decode("")
    }
}
