/*
 * Turns a GraphQL result's section edges into typed section data objects. getSections delegates to
 * buildSections, which picks a section class by matching each section's __typename against typeTag
 * fields that the object's init fills via initStrings and decodeString. Every section built from
 * one result shares that result's request id as its cursor, and positions count from the given
 * offset.
 */
package app.gamesdk.util

import app.graphql.ResultData
import com.netflix.depp.impl.pinot.model.ServerElementSectionData

object SectionDataFactory {

    fun getSections(result: ResultData): List<ServerElementSectionData> {
        return buildSections(result, 0)
    }

    /**
     * startIndex becomes the offset added to each edge index.
     */
    fun getSections(result: ResultData, startIndex: Int): List<ServerElementSectionData> {
        return buildSections(result, startIndex)
    }

    fun buildSections(result: ResultData, offset: Int): List<ServerElementSectionData> {
        // A missing reason or request id leaves every section with an empty-string cursor.
        val cursor = result.summary.reason?.requestId ?: ""
        // No edges at all yields an empty list rather than an error.
        val edges = result.subtitle?.edges ?: return emptyList()

        val sections = mutableListOf<ServerElementSectionData>()
        edges.forEachIndexed { idx, edgeWrapper ->
            val edge = edgeWrapper.pinotSectionEdge
            // Edges lacking section data are skipped but still use up an index, so positions can
            // have gaps: with offset 10, if edge 1 is skipped, edges 0 and 2 get positions 10 and
            // 12.
            val pinotData = edge.author?.pinotSectionData ?: return@forEachIndexed
            val position = idx + offset
            val nodeId = edge.id
            val nodeType = edge.title

            // Branches are tried in order, so if two tags hold the same text the earlier class
            // wins; an unmatched type name yields null and no section.
            val section: ServerElementSectionData? = when (pinotData.__typename) {
                // Page, list and cursor sections take the edge id and an end cursor, each from a
                // different nested connection; a null link anywhere gives a null cursor.
                typeTagA -> ServerElementSectionData.PageSectionData(
                    pinotData,
                    cursor,
                    position,
                    nodeId,
                    pinotData.cover?.trackId,
                    pinotData.tracking?.data?.pinotEntityConnection?.info?.endCursor
                )

                // Single-item and unlisted sections carry the edge title instead of its id and
                // take no end cursor.
                typeTagB -> ServerElementSectionData.SingleItemSectionData(
                    pinotData,
                    cursor,
                    position,
                    nodeType,
                    pinotData.cover?.trackId
                )

                typeTagC -> ServerElementSectionData.UnlistedSectionData(
                    pinotData,
                    cursor,
                    position,
                    nodeType,
                    pinotData.cover?.trackId
                )

                typeTagD -> ServerElementSectionData.ListSectionData(
                    pinotData,
                    cursor,
                    position,
                    nodeId,
                    pinotData.cover?.trackId,
                    pinotData.artwork?.inner?.pinotEntityConnection?.info?.endCursor
                )

                typeTagE -> ServerElementSectionData.CursorSectionData(
                    pinotData,
                    cursor,
                    position,
                    nodeId,
                    pinotData.cover?.trackId,
                    pinotData.extra?.item?.entityConnection?.info?.endCursor
                )

                else -> null
            }
            section?.let { sections.add(it) }
        }
        return sections
    }

    var firstParamName: String? = null
    var secondParamName: String? = null
    var sectionParamName: String? = null
    var typeTagA: String? = null
    var typeTagB: String? = null
    var typeTagC: String? = null
    var typeTagD: String? = null
    var typeTagE: String? = null

    /**
     * Cached on first decode; built with a different constant than PrefetchCoroutine's table.
     */
    var decodeKeyTable: CharArray? = null

    // Builds the key table once, then XORs each input char with the table entry at its index.
    fun decodeString(input: String): String {
        val table = decodeKeyTable ?: run {
            val size = 0x7FFF
            val alphaNum = CharArray(size)
            var seed = 3
            for (i in 0 until size) {
                val rnd = seed + (seed xor i) + 99
                seed = rnd % 63
                alphaNum[i] = seed.toChar()
            }
            decodeKeyTable = alphaNum
            alphaNum
        }
        val chars = CharArray(input.length)
        val inputChars = input.toCharArray()
        for (i in input.indices) {
            val xored = (inputChars[i].code xor table[i].code).toChar()
            chars[i] = (chars[i].code + xored.code).toChar()
        }
        return String(chars)
    }
    fun initStrings(marker: Boolean) {
        if (marker) {
            initStrings(false)
        }
        firstParamName = decodeString("")
        secondParamName = decodeString("")
        typeTagA = decodeString("")
        sectionParamName = decodeString("")
        typeTagE = decodeString("")
        typeTagB = decodeString("")
        typeTagC = decodeString("")
        typeTagD = decodeString("")
    }

    init {
        initStrings(false)
    }
}
