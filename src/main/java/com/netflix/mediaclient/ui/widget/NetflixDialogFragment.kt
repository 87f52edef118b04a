/*
 * Adds two DialogFragment extension helpers that resize the dialog's window. Each keeps the height
 * at wrap content (-2) and does nothing if the dialog or its window is null.
 */
package com.netflix.mediaclient.ui.widget

import android.content.res.Resources
import android.graphics.Rect
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.DialogFragment

open class NetflixDialogFragment : AppCompatDialogFragment() {
    fun DialogFragment.setFullScreen() {
        // -1 makes the window as wide as its parent.
        dialog?.window?.setLayout(-1, -2)
    }

    // Sizes the dialog to the given percentage of the screen width.
    fun DialogFragment.setWidthPercent(percentage: Int) {
        val displayMetrics = Resources.getSystem().displayMetrics
        // For a screen 1080 px wide and percentage 80, this is 1080 × 0.8 = 864.0, and toInt
        // truncates it to 864.
        val width = Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels).width() *
            (percentage.toFloat() / 100)
        dialog?.window?.setLayout(width.toInt(), -2)
    }
}
