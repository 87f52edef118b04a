/*
 * Picks a Brazilian rating drawable from a rating's ratingValue, covering ages 10 to 18 in plain
 * and A variants plus an AL icon. The value is upper-cased with Locale.US before matching. The
 * comparison keys are lateinit companion fields, filled by initStrings during companion
 * initialization right after decryptSeed is set. Unlike the BR Play provider, it reads ratingValue
 * rather than ratingLevel and returns null for every advisory icon request.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context
import com.netflix.nfgsdk.R
import java.util.Locale

/**
 * Implementation of [CountryContentAdvisoryProvider]
 * with all data and logic needed to show rating icons for Brazil Country.
 */
class BRCountryContentAdvisoryProvider : CountryContentAdvisoryProvider {

    /**
     * The advisory board this provider is tied to.
     */
    val board: AdvisoryBoard = AdvisoryBoard.BRAZIL

    override fun getRatingIconResource(
        context: Context,
        ratingDetails: RatingDetails,
        small: Boolean
    ): Int? {
        val iconRes =
            when (ratingDetails.ratingValue?.uppercase(Locale.US)) {
                // Each plain age key is listed next to its A variant; branches are tried in order
                // with string equality, so the first key equal to the upper-cased value decides
                // the drawable.
                rating18Key -> R.drawable.ca_br_ratings_18
                rating18AKey -> R.drawable.ca_br_ratings_a18
                rating16Key -> R.drawable.ca_br_ratings_16
                rating16AKey -> R.drawable.ca_br_ratings_a16
                rating14Key -> R.drawable.ca_br_ratings_14
                rating14AKey -> R.drawable.ca_br_ratings_a14
                rating12Key -> R.drawable.ca_br_ratings_12
                rating12AKey -> R.drawable.ca_br_ratings_a12
                rating10Key -> R.drawable.ca_br_ratings_10
                rating10AKey -> R.drawable.ca_br_ratings_a10
                ratingAlKey -> R.drawable.ca_br_ratings_al
                "" -> R.drawable.ca_br_ratings_l
                else -> -1
            }
        // Any positive drawable id is returned; the -1 fallback fails it > 0 and becomes null, for
        // example for an unrecognised value like "99".
        return iconRes.takeIf { it > 0 }
    }

    override fun getAdvisoryIconResource(
        context: Context,
        id: String
    ): Int? {

        // Advisory icons are not provided for this board, whatever the id.
        return null
    }

    companion object {
        /**
         * Each of these fields is written by initStrings before it is read; reading one that has
         * never been assigned would throw UninitializedPropertyAccessException.
         */
        private lateinit var upperValueMessage: String
        private lateinit var localeMessage: String
        private lateinit var rating18Key: String
        private lateinit var rating16Key: String
        private lateinit var rating14Key: String
        private lateinit var rating12Key: String
        private lateinit var rating10Key: String
        private lateinit var rating10AKey: String
        private lateinit var rating12AKey: String
        private lateinit var rating14AKey: String
        private lateinit var rating16AKey: String
        private lateinit var rating18AKey: String
        private lateinit var ratingAlKey: String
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
            // With again set, the nested call assigns every field and the lines below then assign
            // each one a second time, so the final values come from the second pass.
            if (again) {
                initStrings(false)
            }
            // All sixteen declared fields are assigned in each pass, in an order unrelated to
            // their declaration order.
            rating18AKey = KOCountryContentAdvisoryProvider.decryptString("")
            rating14AKey = KOCountryContentAdvisoryProvider.decryptString("")
            rating10Key = KOCountryContentAdvisoryProvider.decryptString("")
            ratingDetailsMessage = KOCountryContentAdvisoryProvider.decryptString("")
            rating16Key = KOCountryContentAdvisoryProvider.decryptString("")
            rating18Key = KOCountryContentAdvisoryProvider.decryptString("")
            rating10AKey = KOCountryContentAdvisoryProvider.decryptString("")
            idMessage = KOCountryContentAdvisoryProvider.decryptString("")
            contextMessage = KOCountryContentAdvisoryProvider.decryptString("")
            rating12AKey = KOCountryContentAdvisoryProvider.decryptString("")
            rating12Key = KOCountryContentAdvisoryProvider.decryptString("")
            upperValueMessage = KOCountryContentAdvisoryProvider.decryptString("")
            localeMessage = KOCountryContentAdvisoryProvider.decryptString("")
            rating16AKey = KOCountryContentAdvisoryProvider.decryptString("")
            ratingAlKey = KOCountryContentAdvisoryProvider.decryptString("")
            rating14Key = KOCountryContentAdvisoryProvider.decryptString("")
        }
    }
}
