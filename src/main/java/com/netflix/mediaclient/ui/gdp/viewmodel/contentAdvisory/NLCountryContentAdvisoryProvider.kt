/*
 * Maps NICAM content-advisory IDs and rating values to drawable resource IDs, returning null when
 * nothing matches. Both lookups compare their input against strings in the companion object.
 * initKeys fills those strings when the class is first loaded, so they are set before any instance
 * method can run. The advisory lookup matches the id as given, while the rating lookup upper-cases
 * the value first. The board field reports AdvisoryBoard.NICAM as the scheme this provider
 * follows.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context
import com.netflix.nfgsdk.R
import java.util.Locale

class NLCountryContentAdvisoryProvider : CountryContentAdvisoryProvider {
    val board = AdvisoryBoard.NICAM

    /**
     * Each branch tests id for equality with a decoded companion string, and the first equal
     * branch wins. If two constants held the same text, only the earlier icon could ever be
     * returned.
     */
    override fun getAdvisoryIconResource(context: Context, id: String): Int? {
        val ret = when (id) {
            violenceId -> R.drawable.ca_nicam_advisory_violence
            fearId -> R.drawable.ca_nicam_advisory_fear
            sexId -> R.drawable.ca_nicam_advisory_sex
            discriminationId -> R.drawable.ca_nicam_advisory_descrimination
            drugsAndAlcoholId -> R.drawable.ca_nicam_advisory_drugs_and_alcohol_abuse
            courseLanguageId -> R.drawable.ca_nicam_advisory_course_language
            else -> -1
        }
        // An unmatched id gets the -1 sentinel, which fails the positive check and comes back as
        // null instead of an invalid resource ID.
        return if (ret > 0) ret else null
    }

    override fun getRatingIconResource(
        context: Context,
        ratingDetails: RatingDetails,
        small: Boolean
    ): Int? {
        // Upper-casing with Locale.US keeps the comparison independent of the device locale. A
        // null ratingValue stays null through the safe call, matches no branch and ends as null.
        val ret = when (ratingDetails.ratingValue?.uppercase(Locale.US)) {
            ratingAllValue -> R.drawable.ca_nicam_rating_al
            "" -> R.drawable.ca_nicam_rating_6
            "" -> R.drawable.ca_nicam_rating_9
            rating12Value -> R.drawable.ca_nicam_rating_12
            rating14Value -> R.drawable.ca_nicam_rating_14
            rating16Value -> R.drawable.ca_nicam_rating_16
            rating18Value -> R.drawable.ca_nicam_rating_18
            else -> -1
        }
        return if (ret > 0) ret else null
    }

    companion object {
        @JvmField
        var sequence = 1482
        private lateinit var discriminationId: String
        private lateinit var ratingDetailsName: String
        private lateinit var violenceId: String
        private lateinit var drugsAndAlcoholId: String
        private lateinit var idName: String
        private lateinit var fearId: String
        private lateinit var courseLanguageId: String
        private lateinit var localeName: String
        private lateinit var ratingAllValue: String
        private lateinit var rating18Value: String
        private lateinit var rating14Value: String
        private lateinit var sexId: String
        private lateinit var contextName: String
        private lateinit var rating16Value: String
        private lateinit var rating12Value: String
        private lateinit var upperRatingName: String

        /**
         * decodeKey is assigned before initKeys, so it is already in place when the decode calls
         * run. Every lateinit field is assigned by the end of this block, so none is read
         * uninitialised afterwards.
         */
        init {
            KOCountryContentAdvisoryProvider.decodeKey = 3264
            initKeys()
        }

        // Decodes the strings this provider compares against.
        @JvmStatic
        fun initKeys(b: Boolean = false) {
            if (b) initKeys()

            discriminationId = KOCountryContentAdvisoryProvider.decode("")
            ratingDetailsName = KOCountryContentAdvisoryProvider.decode("")
            violenceId = KOCountryContentAdvisoryProvider.decode("")
            drugsAndAlcoholId = KOCountryContentAdvisoryProvider.decode("")
            idName = KOCountryContentAdvisoryProvider.decode("")
            fearId = KOCountryContentAdvisoryProvider.decode("")
            courseLanguageId = KOCountryContentAdvisoryProvider.decode("")
            localeName = KOCountryContentAdvisoryProvider.decode("")
            ratingAllValue = KOCountryContentAdvisoryProvider.decode("")
            rating18Value = KOCountryContentAdvisoryProvider.decode("")
            rating14Value = KOCountryContentAdvisoryProvider.decode("")
            sexId = KOCountryContentAdvisoryProvider.decode("")
            contextName = KOCountryContentAdvisoryProvider.decode("")
            rating16Value = KOCountryContentAdvisoryProvider.decode("")
            rating12Value = KOCountryContentAdvisoryProvider.decode("")
            upperRatingName = KOCountryContentAdvisoryProvider.decode("")
        }
    }
}
