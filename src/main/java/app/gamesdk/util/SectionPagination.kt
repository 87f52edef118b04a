package app.gamesdk.util

/** Where an entity's section stands on its page, for the entity's tracking info. */
data class SectionPagination(
    val id: String,
    val sectionUid: String?,
    val sectionType: Int,
    val sectionStartIndex: Int?,
)
