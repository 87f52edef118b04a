/*
 * Models three kinds of section entry, each holding a node, its section pagination data and a
 * rank, and derives tracking info from them. Each variant builds a TrackingEvent from its node the
 * first time trackingInfo is read, taking section id, type and start index from the pagination
 * data. Each companion sets its label strings when the class loads, through initStrings, which
 * XORs every literal against a key table that companion builds on first use; toString needs those
 * labels to be set. The variants differ only in which node fields feed tracking and in the
 * constant used to build the key table.
 */
package com.netflix.depp.impl.pinot.model

import com.netflix.cl.model.TrackingInfo
import app.graphql.NodeData as DetailsFragment
import app.tracking.TrackingEvent
import ui.lazy.SectionModel
import app.gamesdk.util.SectionPagination

/**
 * Being sealed, a when over ServerElementEntityData can cover GridElementEntity,
 * SectionElementEntity and PageElementEntity exhaustively with no else branch.
 */
sealed interface ServerElementEntityData : SectionModel {
    data class GridElementEntity(
        override val data: DetailsFragment,
        val sectionMetadata: SectionPagination,
        val rank: Int,
    ) : ServerElementEntityData {
        /**
         * Declared in the body rather than the constructor, so it is left out of the generated
         * equals, hashCode and copy; by lazy computes it once on first read and caches the result,
         * null included.
         */
        val trackingInfo: TrackingInfo? by lazy {
            buildTrackingInfo(this)
        }

        /**
         * Replaces the generated toString with prefix, data, section label, metadata, rank label,
         * rank and a closing parenthesis; the lateinit labels it reads are set by the companion
         * init when the class loads.
         */
        override fun toString(): String =
            StringBuilder(toStringPrefix).append(data).append(sectionLabel).append(sectionMetadata)
                .append(rankLabel).append(rank).append(')').toString()

        companion object {
            lateinit var sectionLabel: String
            lateinit var rankLabel: String
            lateinit var toStringPrefix: String
            lateinit var sectionMetadataParamName: String
            lateinit var dataParamName: String
            lateinit var entityParamName: String
            lateinit var entityArgName: String
            // Null until the first decryptString call builds it. Companion initializers run in
            // textual order, so this null assignment happens before the init block below; moving
            // the init block above it would reset the table to null after initStrings had built
            // it.
            @JvmField
            var decodeTable: CharArray? = null

            private fun buildTrackingInfo(entity: GridElementEntity): TrackingInfo? {
                with (entity) {
                    // The safe calls turn any missing link in the media chain into null, which
                    // leads to the null return.
                    val links = data.media?.primaryContent?.get__entity()?.details

                    if (links != null) {
                        // A null sectionUid becomes an empty string, while a missing artwork title
                        // is passed on as null.
                        return TrackingEvent(
                            links.count,
                            links.url,
                            sectionMetadata.sectionUid ?: "",
                            rank,
                            sectionMetadata.sectionType,
                            sectionMetadata.sectionStartIndex,
                            data.media?.secondaryContent?.artwork?.basicImage?.title
                        )
                    }
                }
                return null
            }

            @JvmStatic
            fun initStrings(z: Boolean) {
                // With z true the method first calls itself with false, so every field is assigned
                // twice; with false each field is assigned once.
                if (z) initStrings(false)
                sectionLabel = "".decryptString()
                toStringPrefix = "".decryptString()
                rankLabel = "".decryptString()
                sectionMetadataParamName = "".decryptString()
                dataParamName = "".decryptString()
                entityParamName = "".decryptString()
                entityArgName = "".decryptString()
            }

            // Runs when the companion is initialised, so the labels are set before any toString
            // can read them.
            init {
                initStrings(false)
            }

            // XORs each char with a lazily built key table.
            @JvmStatic
            fun String.decryptString(): String {
                // The table is built once per companion and then reused; each companion keeps its
                // own table, built with a different added constant.
                if (decodeTable == null) {
                    val x = 32767
                    decodeTable = CharArray(x)
                    var state = 3
                    // Each entry depends on the one before through state. Starting from state 3 at
                    // i 0: 3 + (3 xor 0) + 113 = 119, and 119 % 63 = 56, which becomes entry 0 and
                    // the next state. The sum is never negative, so every entry lies in 0..62.
                    repeat(x) { i ->
                        val next  = (state + (state xor i) + 113) % 63
                        decodeTable!![i] = next.toChar()
                        state = next
                    }
                }
                val decoded = CharArray(length)
                // Character i of the input is XORed with table entry i, so the table covers inputs
                // of up to 32767 characters. Because XOR is its own inverse, applying the function
                // twice returns the original string.
                for (i in decoded.indices) {
                    val codedChar = get(i)
                    decoded[i] = (codedChar.code xor decodeTable!![i].code).toChar()
                }
                return String(decoded)
            }

        }
    }

    /**
     * Same shape and tracking source as GridElementEntity; only the constant used in its key table
     * differs.
     */
    data class SectionElementEntity(
        override val data: DetailsFragment,
        val sectionMetadata: SectionPagination,
        val rank: Int,
    ) : ServerElementEntityData {
        val trackingInfo: TrackingInfo? by lazy {
            buildTrackingInfo(this)
        }

        override fun toString(): String =
            StringBuilder(toStringPrefix).append(data).append(sectionLabel).append(sectionMetadata)
                .append(rankLabel).append(rank).append(')').toString()

        companion object {
            lateinit var sectionLabel: String
            lateinit var rankLabel: String
            lateinit var toStringPrefix: String
            lateinit var sectionMetadataParamName: String
            lateinit var dataParamName: String
            lateinit var entityParamName: String
            lateinit var entityArgName: String
            @JvmField
            var decodeTable: CharArray? = null

            // Reads the same media fields as the grid variant, so both yield equal tracking values
            // for the same node, section and rank.
            private fun buildTrackingInfo(entity: SectionElementEntity): TrackingInfo? {
                with (entity) {
                    val links = data.media?.primaryContent?.get__entity()?.details

                    if (links != null) {
                        return TrackingEvent(
                            links.count,
                            links.url,
                            sectionMetadata.sectionUid ?: "",
                            rank,
                            sectionMetadata.sectionType,
                            sectionMetadata.sectionStartIndex,
                            data.media?.secondaryContent?.artwork?.basicImage?.title
                        )
                    }
                }
                return null
            }

            @JvmStatic
            fun initStrings(z: Boolean) {
                if (z) initStrings(false)
                sectionLabel = "".decryptString()
                toStringPrefix = "".decryptString()
                rankLabel = "".decryptString()
                sectionMetadataParamName = "".decryptString()
                dataParamName = "".decryptString()
                entityParamName = "".decryptString()
                entityArgName = "".decryptString()
            }

            init {
                initStrings(false)
            }

            // XORs each char with a lazily built key table.
            @JvmStatic
            fun String.decryptString(): String {
                if (decodeTable == null) {
                    val x = 32767
                    decodeTable = CharArray(x)
                    var state = 3
                    // Same recurrence with 93 added, so entry 0 is (3 + 3 + 93) % 63 = 36.
                    repeat(x) { i ->
                        val next  = (state + (state xor i) + 93) % 63
                        decodeTable!![i] = next.toChar()
                        state = next
                    }
                }
                val decoded = CharArray(length)
                for (i in decoded.indices) {
                    val codedChar = get(i)
                    decoded[i] = (codedChar.code xor decodeTable!![i].code).toChar()
                }
                return String(decoded)
            }

        }
    }

    /**
     * Takes its tracking ids from the owner header's game fragment, not from the media content,
     * and its title from the footer icon.
     */
    data class PageElementEntity(
        override val data: DetailsFragment,
        val sectionMetadata: SectionPagination,
        val rank: Int,
    ) : ServerElementEntityData {
        val trackingInfo: TrackingInfo? by lazy {
            buildTrackingInfo(this)
        }

        override fun toString(): String =
            StringBuilder(toStringPrefix).append(data).append(sectionLabel).append(sectionMetadata)
                .append(rankLabel).append(rank).append(')').toString()

        companion object {
            lateinit var sectionLabel: String
            lateinit var rankLabel: String
            lateinit var toStringPrefix: String
            lateinit var sectionMetadataParamName: String
            lateinit var dataParamName: String
            lateinit var entityParamName: String
            lateinit var entityArgName: String
            @JvmField
            var decodeTable: CharArray? = null

            private fun buildTrackingInfo(entity: PageElementEntity): TrackingInfo? {
                with (entity) {
                    // If owner, header or onGame is missing, this is null and the method returns
                    // null.
                    val onGame = data.owner?.header?.onGame

                    if (onGame != null) {
                        return TrackingEvent(
                            onGame.gameId,
                            onGame.unifiedEntityId,
                            sectionMetadata.sectionUid ?: "",
                            rank,
                            sectionMetadata.sectionType,
                            sectionMetadata.sectionStartIndex,
                            data.owner?.footer?.icon?.basicImage?.title
                        )
                    }
                }
                return null
            }

            @JvmStatic
            fun initStrings(z: Boolean) {
                if (z) initStrings(false)
                sectionLabel = "".decryptString()
                toStringPrefix = "".decryptString()
                rankLabel = "".decryptString()
                sectionMetadataParamName = "".decryptString()
                dataParamName = "".decryptString()
                entityParamName = "".decryptString()
                entityArgName = "".decryptString()
            }

            init {
                initStrings(false)
            }

            // XORs each char with a lazily built key table.
            @JvmStatic
            fun String.decryptString(): String {
                if (decodeTable == null) {
                    val x = 32767
                    decodeTable = CharArray(x)
                    var state = 3
                    // Same recurrence with 54 added, so entry 0 is (3 + 3 + 54) % 63 = 60.
                    repeat(x) { i ->
                        val next  = (state + (state xor i) + 54) % 63
                        decodeTable!![i] = next.toChar()
                        state = next
                    }
                }
                val decoded = CharArray(length)
                for (i in decoded.indices) {
                    val codedChar = get(i)
                    decoded[i] = (codedChar.code xor decodeTable!![i].code).toChar()
                }
                return String(decoded)
            }

        }
    }

}
