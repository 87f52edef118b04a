package com.netflix.games.discovery.uiInfra.api

import com.netflix.games.discovery.network.DiscoveryNetwork.DiscoveryPageResult
import com.netflix.games.discovery.network.DiscoveryNetwork.DiscoverySectionResult

/** Fetches the menu's discovery page and further games of one of its sections. */
interface DiscoveryRepo {
    suspend fun fetchDiscoveryPage(): DiscoveryPageResult
    suspend fun fetchDiscoverySection(sectionCursor: String, pageFetchId: String): DiscoverySectionResult
}
