package app.stats

import android.os.SystemClock
import com.netflix.games.progression.stats.db.Stat
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock

@RunWith(RobolectricTestRunner::class)
class StatsSubmitterTest {
    // A stat whose first sync attempt is six hours old is no longer retried
    @Test
    fun statExpiresSixHoursAfterItsFirstSync() {
        val firstSync = SystemClock.elapsedRealtime()
        val stat = Stat("key", "profile", "highscore", 150L, firstSync, 1, firstSync)

        assertTrue(StatsHolder.submitter.isWithinValidity(stat))
        ShadowSystemClock.advanceBy(6, TimeUnit.HOURS)
        assertFalse(StatsHolder.submitter.isWithinValidity(stat))
    }
}
