package com.netflix.games.discovery.uiInfra.api

import com.netflix.games.discovery.network.DiscoveryNetwork.DiscoveryPageResult
import com.netflix.games.discovery.network.DiscoveryNetwork.DiscoverySectionResult
import com.netflix.mediaclient.ui.gdp.viewmodel.GameDetailPageData

/**
 * Fetches the menu's discovery page, further games of one of its sections, and a game's detail
 * page (which fails with an exception).
 */
interface DiscoveryRepo {
    suspend fun fetchDiscoveryPage(): DiscoveryPageResult
    suspend fun fetchDiscoverySection(sectionCursor: String, pageFetchId: String): DiscoverySectionResult
    suspend fun fetchGameDetails(gameId: Int, sharedMetadataUUID: String?): GameDetailPageData
}
