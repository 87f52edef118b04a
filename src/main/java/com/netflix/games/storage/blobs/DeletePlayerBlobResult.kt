package com.netflix.games.storage.blobs

/**
 * Data object for the result of a delete operation
 */
@Suppress("unused")
data class DeletePlayerBlobResult(val conflict: Conflict?) {
    companion object {
        // Strings are decoded at runtime
        private lateinit var toStringPrefix: String
        init { initDeleteStrings() }
        @JvmStatic
        fun initDeleteStrings(force: Boolean = false) {
            if (force) {
                initDeleteStrings()
            }

            toStringPrefix = Conflict.decodeString("")
        }
    }

    override fun toString() = "$toStringPrefix$conflict"
}
