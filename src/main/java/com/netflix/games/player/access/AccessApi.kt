package com.netflix.games.player.access

import android.app.Activity
import com.netflix.games.Callback

/**
 * Player access: the Netflix access button, the access UI and access events.
 */
public interface AccessApi {
    public fun getPlayerAuthorizationCode(callback: Callback<String>)

    public fun hideNetflixAccessButton(activity: Activity)

    public fun registerEventHandler(eventHandler: EventHandler)

    public fun requestPlayerAccess(callback: Callback<PlayerAccessInfo>)

    public fun showNetflixAccessButton(activity: Activity)

    public fun showNetflixAccessUIIfNecessary()

    public fun unregisterEventHandler(eventHandler: EventHandler)
}
