package com.netflix.games.storage.blobs

import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BlobContainerTest {
    @Test
    fun base64BlobIsDecoded() {
        val container = Base64BlobContainer("2026-12-16T00:00:00Z", "aGVsbG8=")
        assertArrayEquals("hello".toByteArray(), container.blob)
    }
}
