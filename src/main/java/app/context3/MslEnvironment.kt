package app.context3

import android.content.Context
import app.drm.ErrorHandler
import app.eventlog.CrashHandlerInstaller
import app.lifecycle.ActivityProvider
import app.volley.GraphQLServiceLocator
import com.netflix.mediaclient.service.user.UserAgent

/**
 * What the MSL session works with: the app context, the user agent, the address of the MSL server (from the
 * network agent's settings), the DRM error reporter and the activity tracker.
 */
class MslEnvironment(
    val context: Context,
    val userAgent: UserAgent,
    locator: GraphQLServiceLocator,
    val repository: ErrorHandler,
    val activityTracker: ActivityProvider,
) {
    val urlBuilder: ServerUrlBuilder = ServerUrlBuilder(locator)

    /** Reports a handled MSL failure to the crash reporter. */
    fun logError(action: String, error: Throwable?, details: Map<String, String>?) {
        val message = StringBuilder().append(action).append(AchievementItem.decodeString(""))
        if (details != null) {
            message.append(details)
        }
        CrashHandlerInstaller.reportException(Throwable(message.toString(), error))
    }

    companion object {
        @JvmField
        var sentinel: Int = 4555
    }
}
