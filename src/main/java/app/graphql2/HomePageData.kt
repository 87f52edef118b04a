/*
 * Implements Apollo's Query.Data, so it can serve as a query's parsed data. It holds an optional
 * section-list page reference and an optional artwork list. Equality and hashing cover both
 * fields, and toString prints them between decoded text pieces.
 */
package app.graphql2

import com.apollographql.apollo3.api.Query

class HomePageData(
    val pinotGamesSdkHomePage: SectionListPageRef?,
    val globalAssets: List<ArtworkEntity>?
) : Query.Data {
    companion object {
        private val prefixText = StringDecoder.decode("")
        private val separatorText = StringDecoder.decode("")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HomePageData) return false
        if (pinotGamesSdkHomePage != other.pinotGamesSdkHomePage) return false
        if (globalAssets != other.globalAssets) return false
        return true
    }

    override fun hashCode(): Int {
        // A null page reference starts the hash at 0. If both fields are null, the result is 0 *
        // 31 + 0 = 0.
        var result = pinotGamesSdkHomePage?.hashCode() ?: 0
        result = result * 31 + (globalAssets?.hashCode() ?: 0)
        return result
    }

    /**
     * Null fields print as "null", and a present list prints with the List toString format.
     */
    override fun toString(): String = prefixText + pinotGamesSdkHomePage + separatorText + globalAssets + ')'
}
