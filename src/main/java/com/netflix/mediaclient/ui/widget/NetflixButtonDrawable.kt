/*
 * Builds a ripple drawable for a button from one attributes object. The constructor passes the
 * results of three companion helpers straight to the RippleDrawable super constructor, so they
 * must be static and run before the instance exists. The ripple color becomes a single-state color
 * list. When borderlessRipple is set, both background and mask are null, so the ripple has no
 * content and no mask. Otherwise it gets a rounded fill with an optional stroke and a mask of the
 * same rounded shape.
 */
package com.netflix.mediaclient.ui.widget

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import app.logging.BaseLogger

class NetflixButtonDrawable : RippleDrawable {
    constructor(attributes: NetflixButtonAttributes) : super(
        createRippleColorList(attributes),
        createBackground(attributes),
        createMask(attributes)
    )

    companion object : BaseLogger(companionTag()) {
        private fun createRippleColorList(attributes: NetflixButtonAttributes): ColorStateList {
            // valueOf makes a list that returns rippleColor for every state, so pressed and
            // focused ripples look the same.
            return ColorStateList.valueOf(attributes.rippleColor)
        }

        // A borderless ripple has no background; otherwise a rounded, optionally stroked shape.
        private fun createBackground(attributes: NetflixButtonAttributes): Drawable? {
            if (attributes.borderlessRipple) {
                return null
            }
            val gradientDrawable = GradientDrawable()
            // The stroke is added only for a positive width, so a width of zero or less leaves the
            // shape without a border.
            if (attributes.strokeWidth > 0) {
                gradientDrawable.setStroke(attributes.strokeWidth, attributes.strokeColor)
            }
            gradientDrawable.setColor(attributes.buttonColor)
            gradientDrawable.cornerRadius = attributes.cornerRadius
            return gradientDrawable
        }

        // The mask limits the ripple to the rounded button bounds.
        private fun createMask(attributes: NetflixButtonAttributes): Drawable? {
            if (attributes.borderlessRipple) {
                return null
            }
            val shapeDrawable = ShapeDrawable()
            val f = attributes.cornerRadius
            // RoundRectShape takes eight radii, an x/y pair for each corner, so every corner gets
            // the same radius; cornerRadius 8f gives 8f on all four corners. The null inset and
            // inner radii make a solid shape.
            shapeDrawable.shape = RoundRectShape(floatArrayOf(f, f, f, f, f, f, f, f), null, null)
            return shapeDrawable
        }
    }
}

// Seeds the string decoder before decoding the tag handed to the companion's base class.
private fun companionTag(): String {
    RoundedColorDrawable.decoderSeed = 1269
    return RoundedColorDrawable.decodeString("")
}
