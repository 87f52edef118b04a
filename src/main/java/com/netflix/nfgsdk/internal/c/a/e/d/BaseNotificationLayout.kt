/*
 * Builds the shared look of an achievement notification card: wrap-content size, a top-end
 * position with equal margins, and a rounded, tinted, stroked Material background with a shadow.
 * slideIn then moves the card from a caller-given offset back to its laid-out position over a
 * given duration (300 ms by default), optionally calling back when that animation ends.
 * Subclasses supply the content and the caller supplies the starting offset.
 */
package com.netflix.nfgsdk.internal.c.a.e.d

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.res.Resources
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout

import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat

import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.netflix.nfgsdk.R

/**
 * Base class for notification layouts. This view is responsible for the notification shape,
 * paint and initial positioning.
 */
abstract class BaseNotificationLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(
  ContextThemeWrapper(
    context,
    R.style.Theme_MaterialComponents_NoActionBar
  ),
  attrs,
  defStyleAttr
) {

  init {
    // Gravity END|TOP only takes effect inside a FrameLayout-style parent, and addView without
    // explicit params reuses these.
    layoutParams = LayoutParams(
      LayoutParams.WRAP_CONTENT,
      LayoutParams.WRAP_CONTENT
    ).apply {
      // Converted with the system display metrics, not the context's; for example 20 dp at density
      // 2.0 gives a 40 px margin on every side.
      val padding = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        NOTIFICATION_PADDING_DP.toFloat(),
        Resources.getSystem().displayMetrics
      ).toInt()

      gravity = Gravity.END or Gravity.TOP
      setMargins(padding, padding, padding, padding)
    }

    val shapeAppearanceModel = ShapeAppearanceModel()
      .toBuilder()
      .setAllCorners(
        CornerFamily.ROUNDED,
        context.resources.getDimension(R.dimen.achievement_notification_corner_radius)
      )
      .build()

    // Here context is the constructor argument, not the themed wrapper passed to FrameLayout, so
    // colors resolve against the caller's theme.
    val shapeDrawable = MaterialShapeDrawable(shapeAppearanceModel)
    shapeDrawable.setTint(
      ContextCompat.getColor(
        context,
        R.color.hawkins_surface_background_color_dark_darktheme
      )
    )

    shapeDrawable.setShadowCompatibilityMode(MaterialShapeDrawable.SHADOW_COMPAT_MODE_ALWAYS)
    // toInt() truncates to whole pixels; for example 4 dp at density 2.625 is 10.5 px, which is
    // stored as 10f.
    shapeDrawable.elevation = TypedValue.applyDimension(
      TypedValue.COMPLEX_UNIT_DIP,
      NOTIFICATION_ELEVATION,
      Resources.getSystem().displayMetrics
    ).toInt().toFloat()

    shapeDrawable.setStroke(
      TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        NOTIFICATION_STROKE_SIZE_DP,
        Resources.getSystem().displayMetrics
      ).toInt().toFloat(),
      context.resources.getColor(R.color.achievement_notification_stroke, context.theme)
    )
    // FILL_AND_STROKE draws both the tinted fill and the 1 dp border set above.
    shapeDrawable.setPaintStyle(Paint.Style.FILL_AND_STROKE)

    background = shapeDrawable
  }

/**
 * Triggers sliding in of the notification using an AccelerateDecelerateInterpolator
 */
  internal fun slideIn(
    duration: Long = NOTIFICATION_SLIDE_DURATION_MS,
    translationX: Int? = null,
    translationY: Int? = null,
    onEnd: (() -> Unit)? = null
  ) {
    // Offsets are applied before the view becomes visible, so it appears already displaced and
    // then animates toward zero.
    translationX?.let { setTranslationX(it.toFloat()) }
    translationY?.let { setTranslationY(it.toFloat()) }

    visibility = View.VISIBLE

    // Cancelling first stops a running slide so that two animations don't drive the same
    // properties.
    animate().cancel()
    animate().let {
      it.translationX(0f)
      it.translationY(0f)
      it.setDuration(duration)
      it.interpolator = AccelerateDecelerateInterpolator()

      onEnd?.let { onEnd ->
        it.setListener(object : AnimatorListenerAdapter() {
          override fun onAnimationEnd(animation: Animator) {
            // ViewPropertyAnimator keeps its listener for later animate() calls, so it is removed
            // here; onAnimationEnd also fires on cancel, so onEnd runs in that case too.
            it.setListener(null)
            onEnd()
          }
        })
      }

      it.start()
    }
  }

  internal companion object {
    private const val NOTIFICATION_PADDING_DP = 20
    private const val NOTIFICATION_ELEVATION = 4f
    private const val NOTIFICATION_STROKE_SIZE_DP = 1f

    private const val NOTIFICATION_SLIDE_DURATION_MS = 300L
  }
}
