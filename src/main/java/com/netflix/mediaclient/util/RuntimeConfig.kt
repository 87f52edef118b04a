package com.netflix.mediaclient.util

/**
 * A runtime value the client-event store reads while it uploads; nothing in this tree sets it.
 */
object RuntimeConfig {
    @JvmField
    var value: Int = 0
}
