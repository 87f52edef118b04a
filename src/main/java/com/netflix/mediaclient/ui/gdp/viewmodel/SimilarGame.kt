/*
 * Describes one related game for display, with an id, title, genre, artwork URL, an entity id and
 * an optional metadata UUID. As in the other details class, a companion object loads the toString
 * labels from GameOrientation.decodeString in its init block before any instance exists. equals
 * and hashCode use the same six properties, and only sharedMetadataUUID may be null.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel

data class SimilarGame(
    val id: Int,
    val title: String,
    val genre: String,
    val artworkUrl: String,
    val unifiedEntityId: String,
    val sharedMetadataUUID: String?,
) {
    companion object {
        @JvmStatic
        fun initDecodedStrings(releaseBuild: Boolean) {
            if (releaseBuild) {
                initDecodedStrings(false)
            }
            toStringPrefix = GameOrientation.decodeString("")
            unifiedEntityIdLabel = GameOrientation.decodeString("")
            genreLabel = GameOrientation.decodeString("")
            genreCheckMessage = GameOrientation.decodeString("")
            sharedMetadataUUIDLabel = GameOrientation.decodeString("")
            unifiedEntityIdCheckMessage = GameOrientation.decodeString("")
            artworkUrlCheckMessage = GameOrientation.decodeString("")
            titleCheckMessage = GameOrientation.decodeString("")
            idLabel = GameOrientation.decodeString("")
            artworkUrlLabel = GameOrientation.decodeString("")
        }

        private lateinit var toStringPrefix: String
        private lateinit var unifiedEntityIdLabel: String
        private lateinit var genreLabel: String
        private lateinit var genreCheckMessage: String
        private lateinit var sharedMetadataUUIDLabel: String
        private lateinit var unifiedEntityIdCheckMessage: String
        private lateinit var artworkUrlCheckMessage: String
        private lateinit var titleCheckMessage: String
        private lateinit var idLabel: String
        private lateinit var artworkUrlLabel: String


        /**
         * Runs before any SimilarGame is created, so the lateinit labels are assigned before
         * toString reads them.
         */
        init {
            initDecodedStrings(false)
        }
    }

    /**
     * Checks the properties in declaration order and returns false at the first difference;
     * sharedMetadataUUID matches when both values are null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SimilarGame) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (genre != other.genre) return false
        if (artworkUrl != other.artworkUrl) return false
        if (unifiedEntityId != other.unifiedEntityId) return false
        if (sharedMetadataUUID != other.sharedMetadataUUID) return false

        return true
    }

    /**
     * Uses the same multiply-by-31 fold written as chained values. Example: id 1 with a title hash
     * of t gives result1 = 1*31 + t; each later step multiplies by 31 before adding the next hash.
     */
    override fun hashCode(): Int {
        val result1 = (id.hashCode() * 31) + title.hashCode()
        val result2 = (result1 * 31) + genre.hashCode()
        val result3 = (result2 * 31) + artworkUrl.hashCode()
        val s: Int = 31
        // The last two properties are folded in one expression; a null sharedMetadataUUID adds 0.
        return (s * ((s * result3) + unifiedEntityId.hashCode())) + (sharedMetadataUUID?.hashCode() ?: 0)
    }

    /**
     * Puts the prefix first, then alternates values and labels so that each label sits between a
     * value and the next property, and ends with ')'; a null UUID renders as "null".
     */
    override fun toString(): String {
        val stringBuilder: StringBuilder = StringBuilder(toStringPrefix)
        stringBuilder.append(id)
        stringBuilder.append(idLabel)
        stringBuilder.append(title)
        stringBuilder.append(genreLabel)
        stringBuilder.append(genre)
        stringBuilder.append(artworkUrlLabel)
        stringBuilder.append(artworkUrl)
        stringBuilder.append(unifiedEntityIdLabel)
        stringBuilder.append(unifiedEntityId)
        stringBuilder.append(sharedMetadataUUIDLabel)
        stringBuilder.append(sharedMetadataUUID)
        stringBuilder.append(')')
        return stringBuilder.toString()
    }
}
