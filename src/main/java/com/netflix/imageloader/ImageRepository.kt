package com.netflix.imageloader

import android.app.Activity
import androidx.compose.ui.graphics.ImageBitmap
import imageloader.ActivityHolder
import imageloader.GlideImageRepository

/** Loads images by URL for the SDK's Compose screens. */
interface ImageRepository {
    suspend fun loadBitmap(url: String): ImageBitmap

    companion object {
        /** The repository that loads through Glide for the given activity. */
        fun getInstance(activity: Activity): ImageRepository = GlideImageRepository(ActivityHolder(activity))
    }
}
