package com.netflix.android.widgetry.utils.compose

import android.app.Activity
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView

/** Shows composable content in a ComposeView laid over the activity's content. */
class ComposeViewOverlayManager(private val activity: Activity) {
    private var overlay: ComposeView? = null

    fun show(content: @Composable () -> Unit) {
        dismiss()
        val root = activity.findViewById<ViewGroup>(android.R.id.content)
        overlay = ComposeView(activity).also { view ->
            view.setContent(content)
            root.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    fun dismiss() {
        overlay?.let { (it.parent as? ViewGroup)?.removeView(it) }
        overlay = null
    }
}
