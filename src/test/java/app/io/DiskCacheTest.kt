package app.io

import java.nio.file.Files
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DiskCacheTest {

    // A second put under the same key overwrites the file, which is then counted once
    @Test
    fun anOverwrittenEntryIsCountedOnce() {
        val cache = DiskCache(Files.createTempDirectory("cache").toFile())

        // put refuses the main thread
        thread {
            cache.put("1700000000000", ByteArray(10), "p1")
            cache.put("1700000000000", ByteArray(10), "p1")
        }.join()

        assertEquals(1, cache.entries.size)
        assertEquals(10L, cache.totalSize)
    }
}
