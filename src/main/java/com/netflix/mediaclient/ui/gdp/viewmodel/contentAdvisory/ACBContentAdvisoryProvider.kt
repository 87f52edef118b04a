/*
 * Maps an ACB rating level to one of five bundled rating drawables and never supplies an advisory
 * icon. The keys it compares against are companion fields filled by initStrings from
 * KOCountryContentAdvisoryProvider.decryptString. That happens during companion initialization,
 * after decryptSeed is set, so the keys are in place before getRatingIconResource reads them. The
 * level is matched exactly as given, with no case change.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context
import com.netflix.nfgsdk.R

/**
 * Implementation of [CountryContentAdvisoryProvider]
 * with all data and logic needed to show rating icons for the ACB advisory board.
 */
class ACBContentAdvisoryProvider : CountryContentAdvisoryProvider {

    /**
     * The advisory board this provider is tied to.
     */
    val board: AdvisoryBoard = AdvisoryBoard.ACB

    override fun getRatingIconResource(
        context: Context,
        ratingDetails: RatingDetails,
        small: Boolean
    ): Int? {
        // Branches are tried top to bottom with string equality, so if two keys held the same text
        // the earlier drawable would win; a null ratingLevel equals no key and falls through to
        // -1.
        val iconRes = when (ratingDetails.ratingLevel) {
            ratingGKey -> R.drawable.ic_acb_g
            ratingPgKey -> R.drawable.ic_acb_pg
            ratingMKey -> R.drawable.ic_acb_m
            ratingMaKey -> R.drawable.ic_acb_ma
            rating18Key -> R.drawable.ic_acb_18
            else -> -1
        }

        // Turns the -1 sentinel into null: an unmatched level such as "X" gives -1, fails it > 0
        // and returns null, while a matched drawable id passes and is returned.
        return iconRes.takeIf { it > 0 }
    }

    override fun getAdvisoryIconResource(
        context: Context,
        id: String
    ): Int? {
        // Every id yields null, so no advisory icons are shown for this board.
        return null
    }

    companion object {
        private lateinit var ratingGKey: String
        private lateinit var ratingPgKey: String
        private lateinit var ratingMKey: String
        private lateinit var ratingMaKey: String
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
            // With again set, every field is assigned twice: once by the nested call and once by
            // the lines below, so the final values come from the second pass.
            if (again) {
                initStrings(false)
            }
            contextMessage = KOCountryContentAdvisoryProvider.decryptString("")
            ratingDetailsMessage = KOCountryContentAdvisoryProvider.decryptString("")
            ratingGKey = KOCountryContentAdvisoryProvider.decryptString("")
            ratingPgKey = KOCountryContentAdvisoryProvider.decryptString("")
            idMessage = KOCountryContentAdvisoryProvider.decryptString("")
            ratingMaKey = KOCountryContentAdvisoryProvider.decryptString("")
            ratingMKey = KOCountryContentAdvisoryProvider.decryptString("")
            rating18Key = KOCountryContentAdvisoryProvider.decryptString("")
        }
    }
}
