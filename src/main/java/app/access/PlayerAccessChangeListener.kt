package app.access

import android.content.Context
import com.netflix.games.player.access.EventHandler
import com.netflix.games.player.access.PlayerAccessEvent
import com.netflix.nfgsdk.internal.GameAppContext

/**
 * Hands a change of player access on to the event handlers the game registered.
 */
class PlayerAccessChangeListener(private val context: Context) {
    fun onPlayerAccessChanged(event: PlayerAccessEvent) {
        val registry = GameAppContext.getInstance(context).eventRegistry ?: return
        for (handler in registry.listeners) {
            (handler as EventHandler).onPlayerAccessChanged(event)
        }
    }
}
