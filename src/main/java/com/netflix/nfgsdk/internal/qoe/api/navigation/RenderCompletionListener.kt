package com.netflix.nfgsdk.internal.qoe.api.navigation

/** Told when a screen or an image on it has finished rendering. */
fun interface RenderCompletionListener {
    fun onRenderEnded(reason: RenderCompletionReason)
}
