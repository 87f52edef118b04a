package com.netflix.cl.model

/**
 * Status of a performance trace.
 */
enum class NetflixTraceStatus {
    success
}
