package com.netflix.android.api.zenvadex

/**
 * Data of one cloud save slot.
 */
open class SlotInfo(
    /**
     * Slot data content.
     */
    @JvmField val dataBytes: ByteArray?
)
