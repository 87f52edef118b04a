/*
 * Turns off child and padding clipping, so children drawn outside its bounds, such as translated
 * views or shadows, still appear.
 */
package com.netflix.nfgsdk.internal.c.a.e.d

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A [FrameLayout] which doesn't clip its children or padding.
 */
class ClippedFrameLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(
  context,
  attrs,
  defStyleAttr
) {

  init {
    clipChildren = false
    clipToPadding = false
  }
}
