/*
 * Provides a composable that calls ImageLoader with two strings from GlideImageRepository.decrypt
 * and default remaining parameters.
 */
package imageloader

import androidx.compose.runtime.Composable
import com.netflix.imageloader.ImageLoader

object ImageLoaderLambda {
    val content: @Composable () -> Unit = {
        ImageLoader(
            GlideImageRepository.decrypt(""),
            GlideImageRepository.decrypt(""),
        )
    }
}
