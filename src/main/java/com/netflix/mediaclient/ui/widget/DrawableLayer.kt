/*
 * Draws a single Drawable on top of a host view as a layer, keeping the drawable wired to the
 * view: the view becomes its callback and passes on its state, hotspot and layout direction.
 * Setting the drawable marks the bounds stale and requests layout; onMeasured does the same
 * marking, and draw recomputes bounds lazily from the view size, padding and gravity before
 * painting. Tint list and mode are stored so they are reapplied to each new drawable.
 */
package com.netflix.mediaclient.ui.widget

import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View

class DrawableLayer(private val view: View, private val insidePadding: Boolean = true) : NetflixImageView.Layer {
    companion object

    var tintList: ColorStateList? = null
        set(value) {
            if (field != value) {
                field = value
                drawable?.setTintList(value)
            }
        }

    /**
     * Swapping drawables detaches the old one first so it can no longer invalidate or schedule on
     * the view, then syncs tint, layout direction and state onto the new one.
     */
    var drawable: Drawable? = null
        set(value) {
            if (field != value) {
                drawable?.let {
                    it.callback = null
                    view.unscheduleDrawable(it)
                }
                field = value
                field?.setTintList(tintList)
                field?.setTintMode(tintMode)
                field?.callback = view
                if (NetflixImageView.SUPPORT_DRAWABLE_LAYOUT_DIRECTION) {
                    drawable?.setLayoutDirection(view.layoutDirection)
                }
                drawableStateChanged()
                needsLayout = true
                view.requestLayout()
            }
        }

    var gravity: Int = Gravity.FILL
        set(value) {
            var newValue = value
            if (field != newValue) {
                // Missing axes default to START and TOP, e.g. CENTER_VERTICAL becomes START or
                // CENTER_VERTICAL.
                if (newValue and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK == 0) {
                    newValue = newValue or Gravity.START
                }
                if (newValue and Gravity.VERTICAL_GRAVITY_MASK == 0) {
                    newValue = newValue or Gravity.TOP
                }
                field = newValue
                if (drawable != null) {
                    view.requestLayout()
                }
            }
        }

    var tintMode: PorterDuff.Mode = PorterDuff.Mode.SRC_IN
        set(value) {
            if (field !== value) {
                field = value
                drawable?.setTintMode(value)
            }
        }

    /**
     * True until draw has computed bounds for the current drawable and view size.
     */
    private var needsLayout = true
    private val paddedBounds = Rect()
    private val drawBounds = Rect()

    /**
     * See [android.graphics.drawable.Drawable.jumpToCurrentState]
     */
    override fun jumpDrawablesToCurrentState() {
        drawable?.jumpToCurrentState()
    }

    override fun onMeasured(measuredWidth: Int, measuredHeight: Int) {
        needsLayout = true
    }

    override fun setLayoutDirection(layoutDirection: Int) {
        if (NetflixImageView.SUPPORT_DRAWABLE_LAYOUT_DIRECTION) {
            drawable?.setLayoutDirection(layoutDirection)
        }
    }

    /**
     * Lets the host view accept invalidation and scheduling only from the current drawable.
     */
    override fun verifyDrawable(who: Drawable): Boolean {
        return who === drawable
    }

    override fun draw(canvas: Canvas) {
        drawable?.let { drawable ->
            if (needsLayout) {
                needsLayout = false
                // With insidePadding true the whole view is used as the container; otherwise the
                // area inside the padding is used.
                if (insidePadding) {
                    paddedBounds.set(0, 0, view.width, view.height)
                } else {
                    paddedBounds.set(view.paddingLeft, view.paddingTop, view.width - view.paddingRight, view.height - view.paddingBottom)
                }
                // Positions a box of the drawable's intrinsic size inside the container according
                // to gravity; the default FILL stretches it to the container.
                Gravity.apply(gravity, drawable.intrinsicWidth, drawable.intrinsicHeight, paddedBounds, drawBounds, view.layoutDirection)
                drawable.bounds = drawBounds
            }
            drawable.draw(canvas)
        }
    }

    override fun drawableHotspotChanged(x: Float, y: Float) {
        drawable?.setHotspot(x, y)
    }

    override fun drawableStateChanged() {
        if (drawable != null && drawable!!.isStateful) {
            drawable!!.setState(view.drawableState)
        }
    }

    override fun getLayoutDirection(): Int {
        return if (NetflixImageView.SUPPORT_DRAWABLE_LAYOUT_DIRECTION && drawable != null) {
            drawable!!.layoutDirection
        } else {
            view.layoutDirection
        }
    }
}
