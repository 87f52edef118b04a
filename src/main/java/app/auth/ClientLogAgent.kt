package app.auth

import com.netflix.games.player.access.EventHandler
import com.netflix.games.player.access.PlayerAccessEvent
import com.netflix.mediaclient.service.Agent

/**
 * The agent that keeps the gameplay session for client logging and follows what the player sees.
 */
interface ClientLogAgent : Agent, EventHandler {
    fun initialize()

    override fun onPlayerAccessChanged(event: PlayerAccessEvent)

    override fun onNetflixUiShown()

    override fun onNetflixUiHidden()

    fun getSessionId(): String?
}
