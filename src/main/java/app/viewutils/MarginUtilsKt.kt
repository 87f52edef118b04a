/*
 * Reads start and end margins from any layout params, returning 0 when the params type carries no
 * margins.
 */
package app.viewutils

import android.view.ViewGroup

val ViewGroup.LayoutParams.marginEnd
    get() = if (this is ViewGroup.MarginLayoutParams) getMarginEnd() else 0

val ViewGroup.LayoutParams.marginStart
    get() = if (this is ViewGroup.MarginLayoutParams) getMarginStart() else 0
