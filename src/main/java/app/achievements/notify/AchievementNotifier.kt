/*
 * Shows unlocked achievements in a dialog over an activity, logs shown and selected events, and
 * marks the achievements read in the background. showAchievementNotifications stores the activity
 * reference, starts the sync as an async task on the IO dispatcher, shows the dialog and its toast
 * presenter, then waits for the sync before calling onComplete and dismissing. The onSelected and
 * onShown lambdas go to the presenter. onSelected reads the stored activityRef, so it does nothing
 * once dismiss has cleared it.
 */
package app.achievements.notify

import android.app.Activity
import app.achievements.api.AchievementNotifierCallback
import app.achievements.ui.AchievementDialog
import com.netflix.mediaclient.util.l10n.LocalPushPayload as ContextUtils
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.event.discrete.game.mobile.AchievementNotificationSelected
import com.netflix.cl.model.event.discrete.game.mobile.AchievementNotificationShown
import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.achievements.AchievementsActivity
import java.lang.ref.WeakReference
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Shows achievement notifications in a dialog and syncs the shown achievements
 * in the background.
 *
 * [config] – The configuration used for logging.
 */
class AchievementNotifier(
    private val config: AchievementNotificationConfig,
) : AchievementNotifierCallback {

    /**
     * Holds a dialog only between showing and dismiss, which nulls it.
     */
    private var dialog: AchievementDialog? = null

    private var activityRef: WeakReference<Activity>? = null

    /**
     * Logs a select event with the achievement ids and opens the achievements screen for them. It
     * is skipped when the activity has been collected or the reference cleared.
     */
    private val onSelected: (List<Achievement>) -> Unit = { achievements ->
        val activity = activityRef?.get()
        if (activity != null) {
            val achievementModels = achievements.map { it.id }
            Logger.logEvent(
                AchievementNotificationSelected(
                    AppView.achievementUnlockedNotification,
                    CommandValue.SelectCommand,
                    achievements.map { it.id }.toTypedArray(),
                    AchievementNotificationConfig.eventData(achievements),
                    null,
                    config.loggingContext
                )
            )

            // The session key is generated from the companion's paramName.
            AchievementsActivity.startAchievementsActivity(
                activity,
                achievementModels,
                sessionKey = NetflixActivitySessionKeyGenerator.generate(paramName)
            )
        }
    }

    private val onShown: (List<Achievement>) -> Unit = { achievements ->
        val achievementModels = achievements.map { it.id }
        Logger.logEvent(
            AchievementNotificationShown(
                AppView.achievementUnlockedNotification,
                achievementModels.toTypedArray(),
                AchievementNotificationConfig.eventData(achievements),
                null,
                config.loggingContext
            )
        )
    }

    override suspend fun showAchievementNotifications(
        activityRef: WeakReference<Activity>,
        achievements: List<Achievement>,
        onComplete: suspend () -> Unit
    ) {
        // Returning here happens before dismiss, so an earlier dialog and reference are left
        // untouched.
        if (achievements.isEmpty()) return
        this.activityRef = activityRef
        val activity = activityRef.get()
        // If the activity is already gone, nothing is shown, but dismiss still runs and clears the
        // reference just stored.
        if (activity != null) {
            val context = ContextUtils.localizedContext(activity)
            val achievementDialog = AchievementDialog(context)
            dialog = achievementDialog

            // Adding the caller's context makes the sync a child of the calling coroutine, so
            // cancelling the caller also cancels the sync. The sync runs while the dialog is on
            // screen.
            val syncTask = CoroutineScope(coroutineContext + Dispatchers.IO).async {
                AchievementSyncTask(
                    delayMillis = 300L,
                    achievements = achievements
                ).run()
            }

            achievementDialog.show(activity)
            val presenter = achievementDialog.toastPresenter
            if (achievements.isNotEmpty()) {
                presenter.showAchievements(
                    achievements,
                    onClicked = { onSelected(achievements) },
                    onShown = { onShown(achievements.toList()) }
                )
            }

            // Waiting here keeps onComplete and the dismissal from running until the entries are
            // marked read. If the sync throws, await rethrows and both are skipped.
            syncTask.await()
            if (achievements.isNotEmpty()) {
                onComplete()
            }
        }

        // Runs whether or not an activity was available.
        dismiss()
    }

    // Takes the shown notifications off the activity.
    fun dismiss() {
        dialog?.dismiss()
        dialog = null
        activityRef = null
    }

    companion object {
        private val paramName: String

        init {
            paramName = AchievementActivityCallbacks.decode("")
        }
    }

}
