package com.netflix.cl.model

/**
 * Trace event phases.
 */
enum class TraceEventFormatTypeX {
    X
}
