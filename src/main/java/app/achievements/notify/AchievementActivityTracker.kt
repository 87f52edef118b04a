package app.achievements.notify

import android.app.Activity
import android.app.Application
import android.content.Context
import achievement.query.AchievementStatus2
import app.achievements.AchievementsRepoImpl.Companion.toAchievement
import app.agent.AchievementAgent
import app.lifecycle.ActivityTracker
import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement
import com.netflix.mediaclient.service.NetflixPlatformProvider
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Follows the activity in front and, a moment after one resumes, shows over it the achievements
 * the current profile unlocked and has not been notified of yet.
 */
class AchievementActivityTracker(
    context: Context,
    lifecycleCallbacks: ActivityTracker,
    gamePlaySessionId: String?,
) {
    var activityRef: WeakReference<Activity>? = null

    var job: Job? = null

    private val notifier = AchievementNotifier(AchievementNotificationConfig(gamePlaySessionId))

    init {
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(AchievementActivityCallbacks(this))
        lifecycleCallbacks.currentActivity()?.let { track(it, 500L) }
    }

    fun track(activity: Activity, delayMillis: Long) {
        val ref = WeakReference(activity)
        activityRef = ref
        job?.cancel()
        job = CoroutineScope(Dispatchers.Main).launch {
            delay(delayMillis)
            val achievements = withContext(Dispatchers.IO) { unnotifiedAchievements() }
            notifier.showAchievementNotifications(ref, achievements) {}
        }
    }

    fun dismissNotification() {
        notifier.dismiss()
    }

    private suspend fun unnotifiedAchievements(): List<Achievement> {
        val sync = (NetflixPlatformProvider.netflixPlatform?.agentManager?.agentsByName?.get(agentKey) as? AchievementAgent)?.info
            ?: return emptyList()
        val profileGuid = sync.profileGuid ?: return emptyList()
        return sync.syncRepository.getEntriesByName(profileGuid)
            .filter { it.status == AchievementStatus2.UNLOCKED }
            .map { it.toAchievement() }
    }

    companion object {
        private val agentKey: String = AchievementActivityCallbacks.decode("")
    }
}
