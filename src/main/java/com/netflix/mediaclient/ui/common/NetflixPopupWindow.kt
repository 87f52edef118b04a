package com.netflix.mediaclient.ui.common

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * A popup window shown over an activity's window. Subclasses build or refresh their content in
 * [updateContentView]; [gravity] places the popup in the window.
 */
abstract class NetflixPopupWindow(context: Context) : PopupWindow(context) {
    var gravity: Int = Gravity.TOP or Gravity.START

    init {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(null)
    }

    abstract fun updateContentView(context: Context)

    fun show(activity: Activity) {
        updateContentView(activity)
        if (contentView != null && !isShowing) {
            showAtLocation(activity.window.decorView, gravity, 0, 0)
        }
    }

    open fun hide() {
        dismiss()
    }
}
