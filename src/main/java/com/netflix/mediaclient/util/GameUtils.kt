package com.netflix.mediaclient.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.netflix.mediaclient.ui.gdp.GdpFragment

/**
 * Opens games from the SDK's screens: a game's detail page over the current screen, an installed game by its
 * package, or a link.
 */
object GameUtils {
    /** Shows the game's detail page over the activity's content; back returns to the screen below. */
    @JvmStatic
    fun openGameDetails(gameId: Int, activity: Activity, sharedMetadataUUID: String?) {
        val fragmentActivity = activity as? FragmentActivity ?: return
        if (!ActivityUtils.isValid(fragmentActivity)) return
        fragmentActivity.supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, GdpFragment.newInstance(gameId, sharedMetadataUUID))
            .addToBackStack(null)
            .commit()
    }

    @JvmStatic
    fun launchCode(id: Int, context: Context, sharedMetadataUUID: String?) {
        ActivityUtils.findActivity(context)?.let { openGameDetails(id, it, sharedMetadataUUID) }
    }

    @JvmStatic
    fun launchGame(gameId: Int, context: Context, trackingId: String) = launchCode(gameId, context, trackingId)

    @JvmStatic
    fun openDetails(context: Context, gameId: Int, trackingId: String, unifiedEntityId: String) =
        launchCode(gameId, context, trackingId)

    /** Starts the installed game of [packageName]; else opens [universalDeeplink] when there is one. */
    @JvmStatic
    fun openGameOrInPlayStore(context: Context, packageName: String?, sharedMetadataUUID: String?, universalDeeplink: String?) {
        val launchIntent = packageName?.let { context.packageManager.getLaunchIntentForPackage(it) }
        if (launchIntent != null) {
            context.startActivity(launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } else if (universalDeeplink != null) {
            openLink(context, universalDeeplink, sharedMetadataUUID, null)
        }
    }

    /** Opens the game by its package when it is installed, else its detail page. */
    @JvmStatic
    fun openGame(context: Context, gameId: Int, trackingId: String, packageName: String?) {
        if (packageName != null && context.packageManager.getLaunchIntentForPackage(packageName) != null) {
            openGameOrInPlayStore(context, packageName, trackingId, null)
        } else {
            launchCode(gameId, context, trackingId)
        }
    }

    /** Opens [url] in the app that handles it, or [fallbackUrl] when none does. */
    @JvmStatic
    fun openLink(context: Context, url: String, trackingId: String?, fallbackUrl: String?) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            fallbackUrl?.let { openLink(context, it, trackingId, null) }
        }
    }
}
