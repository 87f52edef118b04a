/*
 * ReadPlayerBlobResult pairs the container that was read with an optional Conflict. Its companion
 * fills its strings through Conflict.decodeString when the class loads, and toString joins them
 * with both fields.
 */
package com.netflix.games.storage.blobs

/**
 * Data object holding a read blob and its conflict, if any
 */
data class ReadPlayerBlobResult(val blobContainer: BlobContainer,
                                val conflict: Conflict?) {
    companion object {
        // Strings are decoded at runtime
        private lateinit var nullMessageBlobContainer: String
        private lateinit var toStringBlobSeparator: String
        private lateinit var toStringConflictSeparator: String
        /**
         * Runs the setup on class load, so toString never reads an unset lateinit string.
         */
        init { initReadStrings() }
        @JvmStatic
        fun initReadStrings(force: Boolean = false) {
            if (force) {
                initReadStrings()
            }

            nullMessageBlobContainer = Conflict.decodeString("")
            toStringBlobSeparator = Conflict.decodeString("")
            toStringConflictSeparator = Conflict.decodeString("")
        }
    }

    /**
     * The string template writes a null conflict as "null".
     */
    override fun toString() =
        "$toStringBlobSeparator$blobContainer$toStringConflictSeparator$conflict"
}
