package com.netflix.mediaclient.ui.game

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.Gravity
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.impl.SdkUICL
import java.util.WeakHashMap

/**
 * Shows and hides the Netflix menu button, one [GamesMenuPopupWindow] per activity. The button
 * drops in from the top of the window; the location places it: 0 start, 1 centre, 2 end.
 */
class GameMenuButtonManager(private val sdkUILogger: SdkUICL, application: Application) {
    private val popups = WeakHashMap<Activity, GamesMenuPopupWindow>()

    init {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {
                popups.remove(activity)?.hide(false)
            }
        })
    }

    fun show(userAgent: UserAgent?, activity: Activity, location: Int) {
        sdkUILogger.logShowNetflixAccessButtonApi()
        val popup = popups.getOrPut(activity) {
            GamesMenuPopupWindow(
                activity,
                { sdkUILogger.logNetflixAccessButtonPresented() },
                { sdkUILogger.logNetflixAccessButtonSelected() }
            )
        }
        popup.gravity = when (location) {
            1 -> Gravity.TOP or Gravity.CENTER_HORIZONTAL
            2 -> Gravity.TOP or Gravity.END
            else -> Gravity.TOP or Gravity.START
        }
        activity.window.decorView.post { popup.show(userAgent, activity) }
    }

    fun hide(activity: Activity) {
        sdkUILogger.logHideNetflixAccessButtonApi()
        popups.remove(activity)?.hide()
    }

    fun clearAll() {
        popups.values.forEach { it.hide(false) }
        popups.clear()
    }

    fun reset() {
        GamesMenuPopupWindow.reset()
    }
}
