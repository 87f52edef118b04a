package com.netflix.nfgsdk.internal.qoe.api.navigation

/** How the render of a screen ended. */
enum class RenderCompletionReason {
    SUCCESS,
    ERROR,
    CANCELLED,
    LEVEL_ENDED
}
