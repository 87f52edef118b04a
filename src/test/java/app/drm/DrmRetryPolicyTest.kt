package app.drm

import android.content.Context
import com.netflix.mediaclient.StatusCode
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowPausedSystemClock
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** The error screen offers a device restart only for a DRM key failure that recurs within the backoff window. */
@RunWith(RobolectricTestRunner::class)
class DrmRetryPolicyTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun clear() {
        DrmRetryPolicy.clearBackoff(context)
    }

    @Test
    fun keyFailureRecurringWithinTheWindowIsRetried() {
        assertFalse(DrmRetryPolicy.shouldRetry(context, StatusCode.KEY_REQUEST_FAILED))
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1))
        assertTrue(DrmRetryPolicy.shouldRetry(context, StatusCode.RESTORE_KEY_FAILED))
    }

    @Test
    fun keyFailureAfterTheWindowIsNotRetried() {
        DrmRetryPolicy.shouldRetry(context, StatusCode.PROVIDE_KEY_RESPONSE_FAILED)
        ShadowSystemClock.advanceBy(Duration.ofMillis(DrmErrorReporter.BACKOFF_MS + 1))
        assertFalse(DrmRetryPolicy.shouldRetry(context, StatusCode.PROVIDE_KEY_RESPONSE_FAILED))
    }

    @Test
    fun keyFailureAfterADeviceRestartIsNotRetried() {
        ShadowSystemClock.advanceBy(Duration.ofHours(2))
        DrmRetryPolicy.shouldRetry(context, StatusCode.KEY_REQUEST_FAILED)
        // The device restarts: the time since boot starts again from zero.
        ShadowPausedSystemClock.reset()
        ShadowSystemClock.advanceBy(Duration.ofMinutes(30))
        assertFalse(DrmRetryPolicy.shouldRetry(context, StatusCode.KEY_REQUEST_FAILED))
    }

    @Test
    fun otherDrmFailuresAreNotRetried() {
        DrmRetryPolicy.shouldRetry(context, StatusCode.KEY_REQUEST_FAILED)
        assertFalse(DrmRetryPolicy.shouldRetry(context, StatusCode.DRM_SETUP_FAILED))
    }
}
