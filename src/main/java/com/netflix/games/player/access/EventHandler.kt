package com.netflix.games.player.access

/**
 * Receives player access changes and the showing and hiding of the Netflix UI.
 */
public interface EventHandler {
    public fun onPlayerAccessChanged(event: PlayerAccessEvent)

    public fun onNetflixUiShown()

    public fun onNetflixUiHidden()
}
