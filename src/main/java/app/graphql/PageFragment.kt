/*
 * Holds the fields of a page fragment as an Apollo Fragment.Data. It has a required type name, id
 * and slug, and optional title, subtitle and eight nested sections. toString lists them between a
 * prefix and separators decoded once by the companion's init block.
 */
package app.graphql

import com.apollographql.apollo3.api.Fragment

data class PageFragment(
        val __typename: String,
        val id: String,
        val slug: String,
        val title: String?,
        val cover: TrackFeature2?,
        val subtitle: String?,
        val badge: PinotSectionData?,
        val image: ValueFragmentData?,
        val meta: ValueWrapper?,
        val artwork: WrapperData?,
        val tracking: FragmentData?,
        val extra: WrapperData2?
) : Fragment.Data {
    /**
     * Appends properties in declaration order, each followed by its own separator, and closes with
     * ')'. A null property appends the text "null", as StringBuilder.append does for null, so a
     * missing title still keeps every separator in place.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(toStringPrefix)
        builder.append(__typename)
        builder.append(sepAfterTypename)
        builder.append(id)
        builder.append(sepAfterId)
        builder.append(slug)
        builder.append(sepAfterSlug)
        builder.append(title)
        builder.append(sepAfterTitle)
        builder.append(cover)
        builder.append(sepAfterCover)
        builder.append(subtitle)
        builder.append(sepAfterSubtitle)
        builder.append(badge)
        builder.append(sepAfterBadge)
        builder.append(image)
        builder.append(sepAfterImage)
        builder.append(meta)
        builder.append(sepAfterMeta)
        builder.append(artwork)
        builder.append(sepAfterArtwork)
        builder.append(tracking)
        builder.append(sepAfterTracking)
        builder.append(extra)
        builder.append(')')
        return builder.toString()
    }

    /**
     * toString reads only toStringPrefix and the sepAfter strings, and all of them are assigned
     * before any instance exists.
     */
    companion object {
        private lateinit var idMessage: String

        private lateinit var sepAfterTitle: String

        private lateinit var slugMessage: String

        private lateinit var sepAfterBadge: String

        private lateinit var sepAfterMeta: String

        private lateinit var sepAfterTypename: String

        private lateinit var sepAfterSubtitle: String

        private lateinit var typenameMessage: String

        private lateinit var sepAfterArtwork: String

        private lateinit var toStringPrefix: String

        private lateinit var sepAfterId: String

        private lateinit var sepAfterSlug: String

        private lateinit var sepAfterCover: String

        private lateinit var sepAfterImage: String

        private lateinit var sepAfterTracking: String

        /**
         * Runs when the companion is initialised, so every lateinit string has a value before the
         * first toString call.
         */
        init {
            initStrings()
        }

        // Decodes the string constants of this class.
        @JvmStatic
        fun initStrings(self: Boolean = false) {
            if (self) initStrings()

            idMessage = StringValueAdapter.decryptString("")

            sepAfterTitle = StringValueAdapter.decryptString("")

            slugMessage = StringValueAdapter.decryptString("")

            sepAfterBadge = StringValueAdapter.decryptString("")

            sepAfterMeta = StringValueAdapter.decryptString("")

            sepAfterTypename = StringValueAdapter.decryptString("")

            sepAfterSubtitle = StringValueAdapter.decryptString("")

            typenameMessage = StringValueAdapter.decryptString("")

            sepAfterArtwork = StringValueAdapter.decryptString("")

            toStringPrefix = StringValueAdapter.decryptString("")

            sepAfterId = StringValueAdapter.decryptString("")

            sepAfterSlug = StringValueAdapter.decryptString("")

            sepAfterCover = StringValueAdapter.decryptString("")

            sepAfterImage = StringValueAdapter.decryptString("")

            sepAfterTracking = StringValueAdapter.decryptString("")
        }
    }
}
