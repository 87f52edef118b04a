package com.netflix.games.discovery.uiInfra

import app.graphql.PageFragment
import app.graphql2.HomePageData
import com.netflix.games.discovery.network.DiscoveryNetwork.DiscoveryPageResult
import com.netflix.games.discovery.network.DiscoveryNetwork.DiscoverySectionResult
import com.netflix.games.discovery.uiInfra.api.DiscoveryRepo
import com.netflix.mediaclient.ui.gdp.viewmodel.GameDetailPageData

/**
 * The discovery repository while no discovery request is built into the SDK: every fetch fails,
 * so the menu shows its discovery section in the error state.
 */
class UnsupportedDiscoveryRepo : DiscoveryRepo {
    override suspend fun fetchDiscoveryPage(): DiscoveryPageResult =
        DiscoveryPageResult.Failure(errorType, null)

    override suspend fun fetchDiscoverySection(sectionCursor: String, pageFetchId: String): DiscoverySectionResult =
        DiscoverySectionResult.Failure(errorType, null)

    override suspend fun fetchGameDetails(gameId: Int, sharedMetadataUUID: String?): GameDetailPageData =
        throw UnsupportedOperationException(errorType)

    override suspend fun fetchPage(path: String): HomePageData =
        throw UnsupportedOperationException(errorType)

    override suspend fun fetchMoreSections(path: String, endCursor: String?): HomePageData =
        throw UnsupportedOperationException(errorType)

    override suspend fun fetchMoreGames(sectionId: String, endCursor: String?): PageFragment =
        throw UnsupportedOperationException(errorType)

    companion object {
        private val errorType = UnsupportedOperationException::class.java.simpleName
    }
}
