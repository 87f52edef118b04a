package app.achievements.notify

import android.app.Activity
import android.os.Looper
import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementStatus
import java.lang.ref.WeakReference
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AchievementNotifierTest {

    @Test
    fun showingOneUnlockedAchievementCompletes() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val achievement = Achievement("a-1", "First steps", "", null, AchievementStatus.UnlockedStatus(null, false))
        var completed = false
        val job = CoroutineScope(Dispatchers.Main).launch {
            AchievementNotifier(AchievementNotificationConfig(null))
                .showAchievementNotifications(WeakReference(activity), listOf(achievement)) { completed = true }
        }

        val deadline = System.currentTimeMillis() + 20000
        while (job.isActive && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        assertTrue(completed)
    }
}
