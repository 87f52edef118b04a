package app.discovery

import com.netflix.games.discovery.models.GameSection
import com.netflix.games.discovery.network.DiscoveryNetwork

/** Turns a carousel section of the discovery page into a [GameSection]. */
object GameSectionMapper {
    fun toGameSection(
        pageId: String,
        sectionCursor: String,
        sectionNode: DiscoveryNetwork.CarouselSection,
        index: Int
    ): GameSection = GameSection(
        id = sectionNode.id,
        pageId = pageId,
        cursor = sectionCursor,
        index = index,
        title = sectionNode.title,
        games = sectionNode.games,
        endCursor = sectionNode.endCursor
    )
}
