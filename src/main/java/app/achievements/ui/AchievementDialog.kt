package app.achievements.ui

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.netflix.nfgsdk.internal.c.a.e.d.AchievementNotificationManager

/**
 * The layer the achievement notifications are shown in: laid over the activity's window while
 * they run and taken off again on dismiss.
 */
class AchievementDialog(context: Context) {

    private val container = FrameLayout(context)

    val toastPresenter = AchievementNotificationManager(container)

    private var host: ViewGroup? = null

    fun show(activity: Activity) {
        val decorView = activity.window.decorView as ViewGroup
        decorView.addView(container, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        host = decorView
    }

    fun dismiss() {
        toastPresenter.clear()
        host?.removeView(container)
        host = null
    }
}
