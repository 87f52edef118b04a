package com.netflix.cl.model

/**
 * Event type of sample traces.
 */
enum class NetflixTraceEventTypeSample {
    sample
}
