package com.netflix.cl.model

/**
 * Whether the app was in the foreground when a trace was sampled.
 */
enum class NetlixAppState {
    foreground, background
}
