package com.netflix.cl.model

/**
 * Event type of timing traces.
 */
enum class NetflixTraceEventTypeTiming {
    timing
}
