package com.netflix.games.messaging.deeplinks

/**
 * Hands deep links to the SDK.
 */
public interface DeepLinksApi {
    public fun handleDeepLink(deepLinkUrl: String, processedByGame: Boolean)
}
