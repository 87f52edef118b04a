package com.netflix.games.discovery.models

/** A game as a discovery section lists it. */
data class GraphQLGame(
    val gameId: Int,
    val unifiedEntityId: String,
    val title: String,
    val subtitle: String?,
    val imageUrl: String?,
    val subGame: SubGame?,
    val storeDetails: StoreDetails?,
    val universalLink: UniversalLink?,
    val trackingData: GameTrackingInfo
) {
    data class SubGame(val title: String)
    data class StoreDetails(val appStoreAction: AppStoreAction?)
    data class AppStoreAction(val packageName: String?)
    data class UniversalLink(val universalLinkUri: String?)
}
