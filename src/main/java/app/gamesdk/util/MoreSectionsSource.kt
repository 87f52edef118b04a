package app.gamesdk.util

/** A section of a server-driven page that can be paged further after its end cursor. */
interface MoreSectionsSource {
    val sectionId: String
    val endCursor: String?
    val sectionIndex: Int
}
