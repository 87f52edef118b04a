package com.netflix.imageloader

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap

/** The image repository of the current composition; none unless provided. */
val LocalImageRepository = staticCompositionLocalOf<ImageRepository?> { null }

/**
 * Shows the image at [url] once the current [ImageRepository] has loaded it, and [placeholder]
 * until then or when it cannot be loaded.
 */
@Composable
fun ImageLoader(
    url: String?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    placeholder: @Composable () -> Unit = {}
) {
    val repository = LocalImageRepository.current
    var bitmap by remember(url) { mutableStateOf<ImageBitmap?>(null) }
    LaunchedEffect(url, repository) {
        if (url != null && repository != null) {
            bitmap = runCatching { repository.loadBitmap(url) }.getOrNull()
        }
    }
    val loaded = bitmap
    if (loaded != null) {
        Image(bitmap = loaded, contentDescription = contentDescription, modifier = modifier)
    } else {
        placeholder()
    }
}
