package com.netflix.games.storage.blobs

/**
 * Data object holding the conflict of a write operation, if any
 */
@Suppress("unused")
data class WritePlayerBlobResult(
        val conflict: Conflict?
) {
    companion object {
        // Strings are decoded at runtime
        private lateinit var toStringPrefix: String
        init { initWriteStrings() }
        @JvmStatic
        fun initWriteStrings(force: Boolean = false) {
            if (force) {
                initWriteStrings()
            }

            toStringPrefix = Conflict.decodeString("")
        }
    }

    override fun toString() =
            "$toStringPrefix$conflict"
}
