package com.netflix.mediaclient.util

/**
 * The guard value that static initializers read so that this class is set up before them; its value decides nothing.
 */
object Bootstrap {
    @JvmField
    var state: Int = 0
}
