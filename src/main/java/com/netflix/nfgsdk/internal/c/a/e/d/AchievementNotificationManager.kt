/*
 * Shows one notification card per call for a batch of achievements: showAchievements builds the
 * view, wires the click callback, adds it to the container, reports it shown, then suspends
 * through animateInAndOut. That function slides the card in from above the screen, waits, then
 * slides it back to the same offset and hides it, so a call returns about 3000 ms after layout.
 * Cancelling the calling coroutine cancels whichever animation is running. Hidden cards stay in
 * the container until clear() removes them.
 */
package com.netflix.nfgsdk.internal.c.a.e.d

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.core.view.ViewCompat

import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement
import com.netflix.nfgsdk.R

import kotlin.coroutines.resume

import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Displays a batched achievement notification on the provided container and invokes
 * the provided callbacks on click/display.
 *
 * When the notification has been clicked, the click callback will be invoked.
 */
class AchievementNotificationManager(val container: ViewGroup) {

  /**
   * Animates a notification into view, then into hidden
   */
  private suspend fun animateInAndOut(view: AchievementNotificationView) {
    // Y position of the container on screen
    fun screenY(): Int {
      val coordinates = intArrayOf(0, 0)
      container.getLocationInWindow(coordinates)
      // Returns the container's top edge in screen coordinates, taken from getLocationOnScreen.
      container.getLocationOnScreen(coordinates)
      return coordinates[1]
    }

    // Animate notification in.
    val translationY = suspendCancellableCoroutine<Float> { cont ->
      cont.invokeOnCancellation { view.animate().cancel() }

      // The offset needs the card's laid-out position, so if layout hasn't happened yet the slide
      // waits for the first layout pass.
      if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
        // For example, a container at screen Y 100 that is 800 px tall gives -900, placing the
        // card fully above the screen before it slides down.
        val translationY = -(screenY() + container.height).toFloat()
        view.slideIn(translationY = translationY.toInt()) {
          cont.resume(translationY)
        }
      } else {
        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
          override fun onLayoutChange(
            v: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
          ) {
            // Removed at once so later layout changes don't restart the slide or resume the
            // continuation a second time.
            v.removeOnLayoutChangeListener(this)
            if (!cont.isActive) {
              view.visibility = View.INVISIBLE
              return
            }
            val translationY = -(screenY() + container.height).toFloat()
            view.slideIn(translationY = translationY.toInt()) {
              cont.resume(translationY)
            }
          }
        })
      }
    }

    // Delay between showing and hiding
    delay(NOTIFICATION_DELAY_MS)

    // Animate notification out.
    suspendCancellableCoroutine<Unit> { cont ->
      cont.invokeOnCancellation { view.animate().cancel() }

      view.animate().cancel()
      view.animate().let {
        // Returns to the same offset the slide started from, so the card leaves the way it came.
        it.translationY(translationY)
        it.setDuration(NOTIFICATION_SLIDE_DURATION_MS)
        it.interpolator = AccelerateDecelerateInterpolator()

        it.setListener(object : AnimatorListenerAdapter() {
          override fun onAnimationEnd(animation: Animator) {
            view.visibility = View.INVISIBLE
            it.setListener(null)
            cont.resume(Unit)
          }
        })

        it.start()
      }
    }
  }

  /**
   * Removes all displayed notifications
   */
  fun clear() {
    this.container.removeAllViews()
  }

  /**
   * Displays the list of provided achievements on the provided container. When the
   * notification has been clicked, the [onClicked] callback will be invoked for all achievements.
   *
   * Upon displaying of the notification, the [onShown] callback will be invoked.
   */
  suspend fun showAchievements(
    achievements: List<Achievement>,
    onClicked: (List<String>) -> Unit,
    onShown: (List<String>) -> Unit
  ) {
    // An empty list shows nothing and calls neither callback.
    if (achievements.isEmpty()) return
    val context = this.container.context
    val view = AchievementNotificationView(context)

    if (achievements.size == 1) {
      view.setBody(achievements.first().title)
      view.setTitle(this.container.resources.getString(R.string.achievement_notification_single_title))
    } else {
      // For a batch only the body is set; the title keeps whatever the inflated layout holds.
      view.setBody(this.container.resources.getString(R.string.achievement_notification_batched_title))
    }

    view.setOnClickListener {
      onClicked(achievements.map { it.id })
    }

    this.container.addView(view)
    // Called as soon as the card is added, before any animation runs.
    onShown(achievements.map { it.id })

    animateInAndOut(view)
  }

  internal companion object {
    private const val NOTIFICATION_SLIDE_DURATION_MS = 300L
    private const val NOTIFICATION_DELAY_MS = 2400L
  }
}
