/*
 * Gives a view an outline shaped as a rounded rectangle over its padded area, with a corner radius
 * equal to inset. The top or bottom edge can optionally be pushed out by inset past the padding
 * edge.
 */
package app.viewutils

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider

internal class InsetRoundRectOutlineProvider(
    private val extendTop: Boolean,
    private val inset: Int,
    private val extendBottom: Boolean
) : ViewOutlineProvider() {

    /**
     * One Rect is overwritten on each call, and all four sides are reassigned every time, so
     * nothing from a previous view remains.
     */
    private val outlineBounds = Rect()

    override fun getOutline(
        view: View,
        outline: Outline
    ) {
        val bottom = view.measuredHeight - view.paddingBottom
        // Example: paddingTop 10, inset 8 and extendTop true give top 2. The bottom likewise grows
        // by 8 when extendBottom is set.
        outlineBounds.top =
            if (extendTop) view.paddingTop - inset else view.paddingTop
        outlineBounds.left = view.paddingLeft
        outlineBounds.right = view.measuredWidth - view.paddingRight
        outlineBounds.bottom = if (extendBottom) bottom + inset else bottom
        outline.setRoundRect(outlineBounds, inset.toFloat())
    }
}
