/*
 * Attaches cached outline providers to views and turns on clipping to the outline. Providers live
 * in one process-wide map keyed by a string, so views with the same settings share one provider
 * instance.
 */
package app.viewutils

import android.view.View
import android.view.ViewOutlineProvider

internal val providerCache = mutableMapOf<String, ViewOutlineProvider>()

/**
 * Nulls print as "null". For example, extendBottom = true gives "nullnulltrue", and inset 8 with
 * extendTop false gives "8falsenull".
 */
internal fun buildCacheKey(inset: Int? = null, extendTop: Boolean? = null, extendBottom: Boolean? = null) = "$inset$extendTop$extendBottom"

internal fun View.applyDefaultOutline() {
    val key = buildCacheKey(extendBottom = true)
    val outlineProvider = providerCache.getOrPut(key) { RoundRectOutlineProvider() }
    clipToOutline = true
    this.outlineProvider = outlineProvider
}

internal fun View.applyInsetOutline(inset: Int) {
    // An inset of 0 or less clears the outline provider and leaves clipToOutline as it was.
    val outlineProvider = if (inset > 0) providerCache.getOrPut(buildCacheKey(inset = inset, extendTop = false)) {
        InsetRoundRectOutlineProvider(
            extendTop = false,
            inset = inset,
            extendBottom = false
        )
    } else {
        null
    }

    if (outlineProvider != null) clipToOutline = true
    this.outlineProvider = outlineProvider
}
