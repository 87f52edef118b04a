package com.netflix.cl.model

/**
 * Categories of performance traces.
 */
enum class NetflixTraceCategory {
    device
}
