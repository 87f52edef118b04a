/*
 * Bridges Glide bitmap loading into a suspending call, and its companion holds the string decoder
 * used across the imageloader files. loadBitmap starts a Glide bitmap request bound to the held
 * activity and leaves it to GlideBitmapListener to resume the continuation. A failure while
 * building or submitting the request resumes it with that exception instead.
 */
package imageloader

import androidx.compose.ui.graphics.ImageBitmap
import com.bumptech.glide.Glide
import com.netflix.imageloader.ImageRepository
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class GlideImageRepository(private val activityHolder: ActivityHolder) : ImageRepository {
    override suspend fun loadBitmap(url: String): ImageBitmap {
        // suspendCoroutine is not cancellable, so the caller stays suspended until the listener or
        // the failure handler resumes it.
        return suspendCoroutine { continuation ->
            runCatching {
                Glide.with(activityHolder.activity)
                    .asBitmap()
                    .load(url)
                    .listener(GlideBitmapListener(continuation))
                    .submit()
            }.onFailure { continuation.resumeWithException(it) }
        }
    }

    companion object {
        // Key stream shared by all decode calls, built on first use
        @JvmField
        var keyTable: CharArray? = null

        // Decodes an encoded string constant by XOR-ing it with the key stream
        @JvmStatic
        fun decrypt(encoded: String): String {
            // Built on the first call only; later calls reuse the stored table.
            if (keyTable == null) {
                val table = CharArray(32767)
                var value = 3
                for (index in 0 until 32767) {
                    // The modulo keeps each entry within 0..62, and each entry depends on the
                    // previous value and the index.
                    value = (value + (value xor index) + 71) % 63
                    table[index] = value.toChar()
                }
                keyTable = table
            }
            val table = keyTable!!
            val source = encoded.toCharArray()
            val result = CharArray(encoded.length)
            // Output has the input's length; inputs must be at most 32767 characters, the table
            // size, or indexing fails.
            for (index in encoded.indices) {
                result[index] = (source[index].code xor table[index].code).toChar()
            }
            return String(result)
        }
    }
}
