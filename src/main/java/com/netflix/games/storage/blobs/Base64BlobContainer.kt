package com.netflix.games.storage.blobs

import java.util.Base64

/**
 * A Blob container that is initialized with a Base64 encoded String blob
 */
@Suppress("unused")
class Base64BlobContainer(timestamp: String? = null, val base64String: String?) :
    BlobContainer(
        blob = base64String?.let {
            Base64.getDecoder().decode(base64String)
        },
        serverSyncTimestamp = timestamp) {
    companion object {
        // Strings are decoded at runtime
        private lateinit var nullMessageDecoder: String
        init { initBase64Strings() }
        @Suppress("NestedBlockDepth")
        @JvmStatic
        fun initBase64Strings(force: Boolean = false) {
            if (force) {
                initBase64Strings()
            }

            nullMessageDecoder = Conflict.decodeString("")
        }
    }
}
