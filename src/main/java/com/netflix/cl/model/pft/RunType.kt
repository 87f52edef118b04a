package com.netflix.cl.model.pft

/**
 * Kinds of performance-test runs.
 */
enum class RunType {
    development
}
