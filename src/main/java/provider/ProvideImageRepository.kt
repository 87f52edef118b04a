package provider

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.netflix.imageloader.ImageRepository
import com.netflix.imageloader.LocalImageRepository

/** Makes [imageRepository] the image repository of [content]. */
@Composable
fun ProvideImageRepository(imageRepository: ImageRepository, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalImageRepository provides imageRepository, content = content)
}
