package com.netflix.mediaclient.ui

/** Counts the SDK's live screens and tells listeners when SDK UI becomes visible or hidden. */
object UiVisibilityManager {
    fun interface UiVisibilityListener {
        fun onUiVisibilityChanged(isVisible: Boolean)
    }

    private var activityCounter = 0
    private val listeners = mutableListOf<UiVisibilityListener>()

    fun registerUiVisibilityChangeListener(listener: UiVisibilityListener) {
        listeners.add(listener)
    }

    fun incrementActivityCounter() {
        activityCounter++
        if (activityCounter == 1) listeners.forEach { it.onUiVisibilityChanged(true) }
    }

    fun decrementActivityCounter() {
        activityCounter--
        if (activityCounter == 0) listeners.forEach { it.onUiVisibilityChanged(false) }
    }
}
