package app.achievements.api

import android.app.Activity
import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement
import java.lang.ref.WeakReference

/**
 * Shows the notifications of newly unlocked achievements over an activity.
 */
interface AchievementNotifierCallback {
    suspend fun showAchievementNotifications(
        activityRef: WeakReference<Activity>,
        achievements: List<Achievement>,
        onComplete: suspend () -> Unit
    )
}
