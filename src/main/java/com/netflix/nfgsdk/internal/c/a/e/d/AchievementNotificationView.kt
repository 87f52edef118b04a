/*
 * Inflates the notification content into the base card and starts hidden, so the card only shows
 * once slideIn makes it visible; setBody and setTitle either fill or collapse the two text views.
 */
package com.netflix.nfgsdk.internal.c.a.e.d

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.netflix.nfgsdk.databinding.AchievementNotificationsBinding as AchievementNotificationWrapperLayoutBinding

/**
 * Wrapper over the achievement notification layout.
 * This view handles setting of the title/body.
 */
internal class AchievementNotificationView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : BaseNotificationLayout(
  context,
  attrs,
  defStyleAttr,
) {
  private val binding = AchievementNotificationWrapperLayoutBinding.inflate(
    LayoutInflater.from(context),
    this,
  )

  init {
    // INVISIBLE keeps the view in layout, so it can be measured and positioned before it slides
    // in.
    visibility = View.INVISIBLE
  }

  /** Sets the body of the notification. Hides it if the body is null */
  fun setBody(value: String?) {
    if (value != null) {
      binding.bodyText.text = value
      binding.bodyText.visibility = View.VISIBLE
    } else {
      // GONE rather than INVISIBLE means a missing body takes no space, so the wrap-content card
      // shrinks.
      binding.bodyText.visibility = View.GONE
    }
  }

  /** Sets the title of the notification. Hides it if the title is null */
  fun setTitle(value: String?) {
    if (value != null) {
      binding.titleText.text = value
      binding.titleText.visibility = View.VISIBLE
    } else {
      binding.titleText.visibility = View.GONE
    }
  }
}
