package com.netflix.depp.impl.pinot.model

import app.gamesdk.util.MoreSectionsSource
import app.gamesdk.util.SectionPagination
import app.graphql.ItemListData
import app.graphql.NodeData
import app.graphql.PageFragment

/**
 * One section of a server-driven page, by the kind its fragment's type names. The paged kinds hold the entities
 * fetched so far ([currentEntities]), the fragment of the last fetch ([pageRef]) and its end cursor ([moreEntities]).
 */
sealed interface ServerElementSectionData {
    val sectionFragment: PageFragment
    val pageTrackingId: String
    val sectionIndex: Int
    val sectionId: String
    val trackId: Int?
    val items: List<ServerElementEntityData>

    val data: PageFragment get() = sectionFragment
    val contentName: String get() = sectionFragment.slug

    val sectionMetadata: SectionPagination
        get() = SectionPagination(sectionId, pageTrackingId, trackId ?: 0, sectionIndex)

    data class PageSectionData(
        override val sectionFragment: PageFragment,
        override val pageTrackingId: String,
        override val sectionIndex: Int,
        override val sectionId: String,
        override val trackId: Int?,
        val moreEntities: String?,
        val pageRef: PageFragment? = null,
        val currentEntities: List<ServerElementEntityData> = emptyList(),
    ) : ServerElementSectionData, MoreSectionsSource {
        override val endCursor: String? get() = moreEntities
        val entities: List<ServerElementEntityData> by lazy {
            currentEntities + entitiesOf((pageRef ?: sectionFragment).tracking?.data?.pinotEntityConnection, currentEntities.size) { node, rank ->
                ServerElementEntityData.PageElementEntity(node, sectionMetadata, rank)
            }
        }
        override val items: List<ServerElementEntityData> get() = entities
    }

    data class ListSectionData(
        override val sectionFragment: PageFragment,
        override val pageTrackingId: String,
        override val sectionIndex: Int,
        override val sectionId: String,
        override val trackId: Int?,
        val moreEntities: String?,
        val pageRef: PageFragment? = null,
        val currentEntities: List<ServerElementEntityData> = emptyList(),
    ) : ServerElementSectionData, MoreSectionsSource {
        override val endCursor: String? get() = moreEntities
        val entities: List<ServerElementEntityData> by lazy {
            currentEntities + entitiesOf((pageRef ?: sectionFragment).artwork?.inner?.pinotEntityConnection, currentEntities.size) { node, rank ->
                ServerElementEntityData.SectionElementEntity(node, sectionMetadata, rank)
            }
        }
        override val items: List<ServerElementEntityData> get() = entities
    }

    data class CursorSectionData(
        override val sectionFragment: PageFragment,
        override val pageTrackingId: String,
        override val sectionIndex: Int,
        override val sectionId: String,
        override val trackId: Int?,
        val moreEntities: String?,
        val pageRef: PageFragment? = null,
        val currentEntities: List<ServerElementEntityData> = emptyList(),
    ) : ServerElementSectionData, MoreSectionsSource {
        override val endCursor: String? get() = moreEntities
        val entities: List<ServerElementEntityData> by lazy {
            currentEntities + entitiesOf((pageRef ?: sectionFragment).extra?.item?.entityConnection, currentEntities.size) { node, rank ->
                ServerElementEntityData.GridElementEntity(node, sectionMetadata, rank)
            }
        }
        override val items: List<ServerElementEntityData> get() = entities
    }

    data class SingleItemSectionData(
        override val sectionFragment: PageFragment,
        override val pageTrackingId: String,
        override val sectionIndex: Int,
        override val sectionId: String,
        override val trackId: Int?,
    ) : ServerElementSectionData {
        override val items: List<ServerElementEntityData> get() = emptyList()
    }

    data class UnlistedSectionData(
        override val sectionFragment: PageFragment,
        override val pageTrackingId: String,
        override val sectionIndex: Int,
        override val sectionId: String,
        override val trackId: Int?,
    ) : ServerElementSectionData {
        override val items: List<ServerElementEntityData> get() = emptyList()
    }

    companion object {
        // The entities of a connection, ranked from [firstRank] on.
        private fun entitiesOf(
            connection: ItemListData?,
            firstRank: Int,
            create: (NodeData, Int) -> ServerElementEntityData,
        ): List<ServerElementEntityData> =
            connection?.items.orEmpty().mapNotNull { it.node?.entity }.mapIndexed { index, node -> create(node, firstRank + index) }
    }
}
