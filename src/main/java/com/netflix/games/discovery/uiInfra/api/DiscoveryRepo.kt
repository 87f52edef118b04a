package com.netflix.games.discovery.uiInfra.api

import com.netflix.games.discovery.network.DiscoveryNetwork.DiscoveryPageResult
import com.netflix.games.discovery.network.DiscoveryNetwork.DiscoverySectionResult
import app.graphql.PageFragment
import app.graphql2.HomePageData
import com.netflix.mediaclient.ui.gdp.viewmodel.GameDetailPageData

/**
 * Fetches the menu's discovery page, further games of one of its sections, and a game's detail
 * page (which fails with an exception); for the discovery landing, a server-driven page by its path, further
 * sections of it after a cursor, and further entities of one section.
 */
interface DiscoveryRepo {
    suspend fun fetchDiscoveryPage(): DiscoveryPageResult
    suspend fun fetchDiscoverySection(sectionCursor: String, pageFetchId: String): DiscoverySectionResult
    suspend fun fetchGameDetails(gameId: Int, sharedMetadataUUID: String?): GameDetailPageData
    suspend fun fetchPage(path: String): HomePageData
    suspend fun fetchMoreSections(path: String, endCursor: String?): HomePageData
    suspend fun fetchMoreGames(sectionId: String, endCursor: String?): PageFragment
}
