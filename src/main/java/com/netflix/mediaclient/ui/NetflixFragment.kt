/*
 * A base fragment that, once its view exists, picks an image by the current orientation. Glide
 * loads it into a LeaderboardPreviousOccurrence target that wraps the fragment's root view. Any
 * exception is caught and logged, so view creation still finishes.
 */
package com.netflix.mediaclient.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.LeaderboardPreviousOccurrence

/**
 * Base fragment that loads a background image matching the current orientation.
 */
open class NetflixFragment : Fragment() {
    companion object {
        const val TAG = "NetflixFragment_TAG"
        const val BG_IMAGE_URL =
            "file:///android_asset/BlurredBoxShot_Portrait.jpg"
        const val BG_LANDSCAPE_IMAGE_URL =
            "file:///android_asset/BlurredBoxShot_Landscape.jpg"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        try {
            // Landscape takes the first branch; every other orientation, including undefined,
            // takes the second.
            val portraitBgUrl = SingleLiveEvent.decodeString(
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) ""
                else ""
            )
            // Glide.with(this) ties the request to the fragment's lifecycle.
            Glide.with(this).load(portraitBgUrl)
                .into(LeaderboardPreviousOccurrence(view))
        } catch (e: Exception) {
            Log.error(SingleLiveEvent.decodeString(""), SingleLiveEvent.decodeString(""))
        }
    }
}
