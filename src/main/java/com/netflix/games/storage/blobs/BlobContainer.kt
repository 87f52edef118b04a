/*
 * BlobContainer pairs an optional byte array with an optional server sync timestamp string. equals
 * and hashCode compare the array by content rather than by reference, so two containers holding
 * equal bytes and the same timestamp match. Base64BlobContainer extends it, and the companion's
 * strings come from Conflict.decodeString when the class loads.
 */
package com.netflix.games.storage.blobs

/**
 * Container class for a blob and a serverSyncTimestamp
 */
@Suppress("unused")
open class BlobContainer @JvmOverloads constructor(val blob: ByteArray? = null,
                                                   val serverSyncTimestamp: String? = null) {
    /**
     * counter is a public mutable field, so code outside this class can change the value that
     * equals tests.
     */
    companion object {
        // Strings are decoded at runtime
        @JvmField
        var counter = 8641

        private lateinit var toStringTimestampPrefix: String
        private lateinit var nullMessageOther: String
        private lateinit var toStringBlobPrefix: String
        init {
            initBlobStrings()
        }

        @Suppress("NestedBlockDepth")
        @JvmStatic
        fun initBlobStrings(force: Boolean = false) {
            if (force) {
                initBlobStrings()
            }

            toStringTimestampPrefix = Conflict.decodeString("")
            nullMessageOther = Conflict.decodeString("")
            toStringBlobPrefix = Conflict.decodeString("")
        }
    }

    /**
     * Two containers are equal only if their runtime classes match exactly, both blobs are null or
     * hold the same bytes, and the timestamps are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherClass = if (other != null) {
            val cls = other.javaClass
            // counter starts above 8640 and only changes in here, so this block never runs
            if (counter <= 8640) {
                while (true) {
                    val current = counter
                    val next = current + 39
                    if (next != 32) {
                        if (next != 122) {
                            continue
                        }
                    } else {
                        counter = (current xor 0x52c) shr 154
                    }
                    counter = (counter shr 27) * 38 + current
                    break
                }
            }
            // cls is returned whatever the counter block does, so the class check below depends
            // only on other's runtime class.
            cls
        } else null
        // Because the classes must match exactly, a Base64BlobContainer never equals a plain
        // BlobContainer, even with identical bytes and timestamp.
        if (javaClass != otherClass) return false

        other as BlobContainer

        // A null blob matches only another null blob; contentEquals compares the bytes element by
        // element.
        if (blob != null) {
            if (other.blob == null) {
                return false
            }
            if (!blob.contentEquals(other.blob)) {
                return false
            }
        } else if (other.blob != null) {
            return false
        }

        if (serverSyncTimestamp != other.serverSyncTimestamp) return false

        return true
    }

    override fun hashCode(): Int {
        // Follows equals: a null blob counts as 0, and the timestamp hash is mixed in with factor
        // 31, so blob null and timestamp "a" give 31 * 0 + 97 = 97.
        var result = blob?.contentHashCode() ?: 0
        result = 31 * result + (serverSyncTimestamp?.hashCode() ?: 0)
        return result
    }

    /**
     * The bytes become text in the platform default charset, and StringBuilder writes a null blob
     * or timestamp as "null".
     */
    override fun toString(): String =
        StringBuilder(toStringBlobPrefix)
            .append(blob?.let { String(it) })
            .append(toStringTimestampPrefix)
            .append(serverSyncTimestamp).toString()
}
