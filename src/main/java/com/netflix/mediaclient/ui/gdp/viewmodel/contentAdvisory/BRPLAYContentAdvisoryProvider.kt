/*
 * Maps a BR Play rating level to one of six Brazilian rating drawables, from L through 10, 12, 14,
 * 16 to 18, and never supplies an advisory icon. Matching uses ratingLevel exactly as given, with
 * no case change. It reuses the same ca_br_ratings drawables as the Brazil provider but has no A
 * variants. The keys are companion fields filled by initStrings after decryptSeed is set when the
 * companion initializes.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context
import com.netflix.nfgsdk.R

/**
 * Implementation of [CountryContentAdvisoryProvider]
 * with all data and logic needed to show rating icons for BR Play Country.
 */
class BRPLAYContentAdvisoryProvider : CountryContentAdvisoryProvider {

    /**
     * The advisory board this provider is tied to.
     */
    val board: AdvisoryBoard = AdvisoryBoard.BR_PLAY

    override fun getRatingIconResource(
        context: Context,
        ratingDetails: RatingDetails,
        small: Boolean
    ): Int? {
        // String equality is checked in branch order, so the first key equal to ratingLevel picks
        // the drawable; a null level matches nothing and becomes -1.
        val iconRes = when (ratingDetails.ratingLevel) {
            ratingLKey -> R.drawable.ca_br_ratings_l
            rating10Key -> R.drawable.ca_br_ratings_10
            rating12Key -> R.drawable.ca_br_ratings_12
            rating14Key -> R.drawable.ca_br_ratings_14
            rating16Key -> R.drawable.ca_br_ratings_16
            rating18Key -> R.drawable.ca_br_ratings_18
            else -> -1
        }

        // Any positive drawable id is returned, and the -1 fallback becomes null; an unknown level
        // such as "21", for instance, ends as null.
        return iconRes.takeIf { it > 0 }
    }

    override fun getAdvisoryIconResource(
        context: Context,
        id: String
    ): Int? {
        // Always null, so this board never gets advisory icons from here.
        return null
    }

    companion object {
        /**
         * Written only by initStrings; a read before that first call would throw
         * UninitializedPropertyAccessException.
         */
        private lateinit var ratingLKey: String
        private lateinit var rating10Key: String
        private lateinit var rating12Key: String
        private lateinit var rating14Key: String
        private lateinit var rating16Key: String
        private lateinit var rating18Key: String
        private lateinit var idMessage: String
        private lateinit var contextMessage: String
        private lateinit var ratingDetailsMessage: String

        init {
            // The seed is assigned first so it is already in place when the following initStrings
            // call produces the keys.
            KOCountryContentAdvisoryProvider.decryptSeed = 3264
            initStrings(false)
        }

        /**
         * Decodes the string fields; when [again] is set they are decoded once more.
         */
        @JvmStatic
        fun initStrings(again: Boolean) {
            // With again set, all nine fields are assigned twice, first by the nested call and
            // then by the lines below, so the second pass sets their final values.
            if (again) {
                initStrings(false)
            }
            rating10Key = KOCountryContentAdvisoryProvider.decryptString("")
            ratingDetailsMessage = KOCountryContentAdvisoryProvider.decryptString("")
            ratingLKey = KOCountryContentAdvisoryProvider.decryptString("")
            contextMessage = KOCountryContentAdvisoryProvider.decryptString("")
            rating14Key = KOCountryContentAdvisoryProvider.decryptString("")
            rating16Key = KOCountryContentAdvisoryProvider.decryptString("")
            idMessage = KOCountryContentAdvisoryProvider.decryptString("")
            rating18Key = KOCountryContentAdvisoryProvider.decryptString("")
            rating12Key = KOCountryContentAdvisoryProvider.decryptString("")
        }
    }
}
