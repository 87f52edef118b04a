package com.netflix.mediaclient.ui.widget

import androidx.annotation.ColorInt

/** What a [NetflixButtonDrawable] draws: colours, stroke, corner radius and ripple kind. */
data class NetflixButtonAttributes(
    @ColorInt val buttonColor: Int,
    @ColorInt val rippleColor: Int,
    @ColorInt val strokeColor: Int,
    val strokeWidth: Int,
    val cornerRadius: Float,
    val borderlessRipple: Boolean
)
