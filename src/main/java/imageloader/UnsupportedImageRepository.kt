/*
 * Supplies an ImageRepository whose loadBitmap always throws NotImplementedError.
 */
package imageloader

import androidx.compose.ui.graphics.ImageBitmap
import com.netflix.imageloader.ImageRepository

class UnsupportedImageRepository : ImageRepository {
    override suspend fun loadBitmap(url: String): ImageBitmap {
        throw NotImplementedError(notImplementedMessage)
    }

    companion object {
        /**
         * The message is decoded once, at companion initialization.
         */
        private val notImplementedMessage = GlideImageRepository.decrypt("")
    }
}
