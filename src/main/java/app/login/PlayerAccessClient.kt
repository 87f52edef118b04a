/*
 * Implements the player access API by forwarding each call to a PlayerAccessManager, moving slow
 * work into coroutines on the injected context. The authorization-code and access requests are
 * launched as coroutines. requestPlayerAccess runs AgentInfo on the IO dispatcher and delivers its
 * result on Main. The button and event-handler calls act directly on the manager's app context.
 * Methods cast the manager field back to PlayerAccessManager, which holds because that val is only
 * ever set from the constructor's PlayerAccessManager.
 */
package app.login

import android.app.Activity
import app.context.LogSink
import com.netflix.games.Callback
import com.netflix.games.player.access.AccessApi
import com.netflix.games.player.access.EventHandler
import com.netflix.games.player.access.PlayerAccessInfo
import com.netflix.games.util.Logger
import com.netflix.games.util.LoggingContext
import com.netflix.mediaclient.Log
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

class PlayerAccessClient(
    manager: PlayerAccessManager,
    logger: LogSink,
    tag: String,
    context: CoroutineContext,
) : AccessApi, CoroutineScope, LoggingContext {
    override val coroutineContext: CoroutineContext = context
    @JvmField
    val manager: PlayerAccessController = manager
    private val mutex = Mutex()
    override val logger: Logger = logger
    /**
     * The getter runs decode on every read rather than caching the value.
     */
    override val tag: String
        get() = AccessStatusCallback.decode("")

    override fun getPlayerAuthorizationCode(callback: Callback<String>) {
        launch {
            LoggedResultCallback(
                this@PlayerAccessClient,
                callback,
            ).run()
        }
    }

    override fun hideNetflixAccessButton(activity: Activity) {
        val m = manager as PlayerAccessManager
        val buildString = buildString {
            append(AccessStatusCallback.decode(""))
            append(activity)
        }
        Log.info(AccessStatusCallback.decode(""), buildString)
        m.appContext.netflixMenu.hideNetflixMenuButton(activity)
    }

    override fun registerEventHandler(eventHandler: EventHandler) {
        val m = manager as PlayerAccessManager
        m.appContext.eventRegistry.listeners.add(eventHandler)
        // A newly registered handler is told the existing access event at once, if either its
        // current or previous value is set, so it does not have to wait for the next change.
        if (m.accessEvent.current != null || m.accessEvent.previous != null) {
            eventHandler.onPlayerAccessChanged(m.accessEvent)
        }
    }

    override fun requestPlayerAccess(callback: Callback<PlayerAccessInfo>) {
        launch {
            val m = manager as PlayerAccessManager
            // AgentInfo with false is the block that runs on the IO dispatcher; only the callback
            // call is switched back to Main.
            val result = withContext(Dispatchers.IO, AgentInfo(m, false))
            withContext(Dispatchers.Main) {
                callback.onResult(result)
            }
        }
    }

    override fun showNetflixAccessButton(activity: Activity) {
        val m = manager as PlayerAccessManager
        val buildString = buildString {
            append(AccessStatusCallback.decode(""))
            append(activity)
        }
        Log.info(AccessStatusCallback.decode(""), buildString)
        // Besides the activity, the manager's user agent and the constant 2 are passed through to
        // the menu.
        m.appContext.netflixMenu.showNetflixMenuButton(m.userAgent, activity, 2)
    }

    override fun showNetflixAccessUIIfNecessary() {
        launch {
            val m = manager as PlayerAccessManager
            // The same work as requestPlayerAccess but with true, and its result is dropped.
            withContext(Dispatchers.IO, AgentInfo(m, true))
        }
    }

    override fun unregisterEventHandler(eventHandler: EventHandler) {
        val m = manager as PlayerAccessManager
        // Removing the handler stops it from being notified through the registry's listener list.
        m.appContext.eventRegistry.listeners.remove(eventHandler)
    }
}
