package com.netflix.android.api.zenvadex

/**
 * Holds the remote and local versions of slot data when a cloud save conflict was detected.
 */
data class ConflictResolution(
    /**
     * Latest version of remote cloud save data.
     */
    @JvmField val remote: SlotInfo,

    /**
     * Version of local cloud save data involved in the conflict.
     */
    @JvmField val local: SlotInfo
)
