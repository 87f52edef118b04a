package com.netflix.games.discovery.network

import com.netflix.games.discovery.models.GraphQLGame

/** The results of the discovery page and section requests, and the data they carry. */
interface DiscoveryNetwork {
    sealed class DiscoveryPageResult {
        data class Success(val data: PageData) : DiscoveryPageResult()
        data class Failure(val errorType: String, val errorMessage: String?) : DiscoveryPageResult()
    }

    sealed class DiscoverySectionResult {
        data class Success(val data: SectionData) : DiscoverySectionResult()
        data class Failure(val errorType: String, val errorMessage: String?) : DiscoverySectionResult()
    }

    data class PageData(val page: Page?, val sections: Sections?)
    data class Page(val details: Details?)
    data class Details(val id: String)
    data class Sections(val edges: List<SectionEdge>)
    data class SectionEdge(val cursor: String, val node: SectionNode?)
    data class SectionNode(val pinotCarouselSection: CarouselSection?)
    data class CarouselSection(val id: String, val title: String?, val games: List<GraphQLGame>, val endCursor: String?)
    data class SectionData(val games: List<GraphQLGame>, val endCursor: String?)
}
