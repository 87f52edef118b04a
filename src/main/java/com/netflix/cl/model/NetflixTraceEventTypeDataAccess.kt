package com.netflix.cl.model

/**
 * Event type of data-access traces.
 */
enum class NetflixTraceEventTypeDataAccess
