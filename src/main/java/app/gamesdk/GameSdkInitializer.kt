/*
 * Performs SDK start-up in its constructor, in a fixed order. It initializes the breadcrumb
 * reporter with the app context, the agent manager's lifecycle callbacks and the game id. It then
 * decides from manifest metadata whether logging stays enabled, installs the crash handler through
 * onAppContextAvailable, and finally initializes TelemetryHolder with the platform.
 */
package app.gamesdk

import android.content.Context
import android.content.pm.PackageManager
import app.activity.TelemetryHolder
import app.agent.AgentManager
import app.config.BacktraceReporter
import app.config.BreadcrumbsFactory
import app.context2.AppContextTask
import app.eventlog.CrashHandlerInstaller
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.nfgsdk.internal.GameAppContext

class GameSdkInitializer(val gameContext: GameAppContext, val platform: NetflixPlatform) {
    companion object {
        @JvmStatic
        fun onAppContextAvailable(context: Context?) {
            CrashHandlerInstaller.installHandler(AppContextTask(context))
        }
    }

    init {
        // Both casts assume the concrete types; a different factory result or agent manager type
        // throws ClassCastException.
        val reporter = BreadcrumbsFactory.create()
        val context = gameContext.appContext()
        val gameId = gameContext.gameId()
        val breadcrumbs = platform.getAgentManager() as AgentManager
        val lifecycleCallbacks = breadcrumbs.lifecycleCallbacks
        (reporter as BacktraceReporter).initialize(context, lifecycleCallbacks, gameId)

        // Logging is disabled when the boolean metadata flag is true, or when the package lookup
        // fails. A missing metadata bundle or an absent flag leaves logging on.
        try {
            val appInfo = gameContext.appContext().packageManager.getApplicationInfo(gameContext.packageName(), PackageManager.GET_META_DATA)
            if (appInfo.metaData != null) {
                if (appInfo.metaData.getBoolean(app.gamesdk.AppEventReceiver.decrypt(""), false)) {
                    Log.disable()
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            Log.disable()
        }

        Log.i(app.gamesdk.AppEventReceiver.decrypt(""), app.gamesdk.AppEventReceiver.decrypt(""))
        Log.debug(app.gamesdk.AppEventReceiver.decrypt(""), app.gamesdk.AppEventReceiver.decrypt(""))
        onAppContextAvailable(gameContext.appContext())
        TelemetryHolder.init(gameContext.appContext(), platform)
        Log.debug(app.gamesdk.AppEventReceiver.decrypt(""), app.gamesdk.AppEventReceiver.decrypt(""))
    }
}
