/*
 * Provides a composable that calls ImageLoader with a null first argument and
 * ImageLambdas.errorContent as its placeholder.
 */
package imageloader

import androidx.compose.runtime.Composable
import com.netflix.imageloader.ImageLoader

object ErrorImageLambda {
    val content: @Composable () -> Unit = {
        ImageLoader(
            null,
            GlideImageRepository.decrypt(""),
            placeholder = ImageLambdas.errorContent,
        )
    }
}
