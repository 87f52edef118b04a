/*
 * Gives views rounded outlines and turns on clipping to them. Each ViewOutlineProvider is cached
 * under a key built from its parameters, so views with the same shape share one instance.
 * applyDefaultOutline uses a pill-shaped provider. applyOutline uses a fixed-radius provider, or
 * removes the provider when the radius is zero or less. Each provider works out its rectangle from
 * the view's padding and measured size every time the outline is requested.
 */
package com.netflix.mediaclient.d

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider
import java.util.LinkedHashMap

object JSONException {

    // Outline providers are shared between views, keyed by their parameters
    private val providers = LinkedHashMap<String, ViewOutlineProvider>()

    @JvmStatic
    fun applyDefaultOutline(view: View) {
        // Unset parameters print as null, so the pill key is "null|null|true". It cannot match a
        // radius key, which always has a number and false in its first two places.
        val key = buildKey(pill = true)
        val provider = providers[key]
                ?: ParseError().apply { providers[key] = this }
        view.clipToOutline = true
        view.outlineProvider = provider
    }

    @JvmStatic
    fun applyOutline(view: View, radius: Int) {
        val provider = if (radius > 0) {
            // A radius of 12 gives the key "12|false|null", so every call with radius 12 reuses
            // the same provider.
            val key = buildKey(radius = radius, top = false)
            providers[key]
                    ?: NetworkError(false, radius, false).apply { providers[key] = this }
        } else {
            null
        }
        // With no provider, clipToOutline is left as it was, and the outline provider is set to
        // null.
        if (provider != null) {
            view.clipToOutline = true
        }
        view.outlineProvider = provider
    }

    private fun buildKey(
            radius: Int? = null,
            top: Boolean? = null,
            pill: Boolean? = null
    ): String =
            "$radius|$top|$pill"

    /**
     * Rounds the padded bounds of the view into a pill shape.
     */
    class ParseError internal constructor() : ViewOutlineProvider() {
        /**
         * One Rect per provider is reused on every getOutline call, even when several views share
         * the provider.
         */
        private val rect = Rect()

        override fun getOutline(view: View, outline: Outline) {
            rect.apply {
                top = view.paddingTop
                left = view.paddingLeft
                right = view.measuredWidth - view.paddingRight
                bottom = view.measuredHeight - view.paddingBottom
                // Dividing the height by 4 and doubling it gives half the height, so the ends are
                // fully round. A 40 px tall padded area gets a corner radius of 20.
                outline.setRoundRect(this, height() / 4f * 2)
            }
        }
    }

    /**
     * Rounds the padded bounds of the view with the given radius, optionally extending them by the radius
     * at the top or the bottom.
     */
    class NetworkError internal constructor(
            private val shiftTop: Boolean,
            private val radius: Int,
            private val shiftBottom: Boolean
    ) : ViewOutlineProvider() {
        private val rect = Rect()

        override fun getOutline(view: View, outline: Outline) {
            // This is the bottom edge inside the padding, not a height.
            val viewHeight = view.measuredHeight - view.paddingBottom
            rect.apply {
                // Moving the top up by the radius pushes the top rounded corners outside the view.
                // For example, padding 0 and radius 16 gives top -16, so only the bottom corners
                // look rounded.
                top = view.paddingTop - if (shiftTop) radius else 0
                left = view.paddingLeft
                right = view.measuredWidth - view.paddingRight
                bottom = viewHeight + if (shiftBottom) radius else 0
                outline.setRoundRect(this, radius.toFloat())
            }
        }
    }

}
