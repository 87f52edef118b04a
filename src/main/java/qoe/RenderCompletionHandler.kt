package qoe

import android.content.Context
import android.content.ContextWrapper
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason

/** Ends the render session of the SDK activity that shows the given context. */
object RenderCompletionHandler {
    fun reportRenderEnded(context: Context, reason: RenderCompletionReason) {
        var current: Context? = context
        while (current is ContextWrapper && current !is NetflixActivity) {
            current = current.baseContext
        }
        (current as? NetflixActivity)?.endRenderNavigationLevelSession(reason)
    }
}
