/*
 * Maps an ES-board rating level string to one of five bundled drawable IDs for the rating badge,
 * and supplies no advisory icons. The companion object fills the level keys once, when the class
 * is initialized. It first sets KOCountryContentAdvisoryProvider.decodeState, then calls
 * initStrings, which gets each key from KOCountryContentAdvisoryProvider.decrypt.
 * getRatingIconResource then compares the incoming level against those keys.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context
import com.netflix.nfgsdk.R

class ESCountryContentAdvisoryProvider : CountryContentAdvisoryProvider {
    val board: AdvisoryBoard = AdvisoryBoard.ES
    /**
     * Returns null for every id, so callers never get an advisory icon from this board.
     */
    override fun getAdvisoryIconResource(context: Context, id: String): Int? = null

    /**
     * The context and small arguments are not read. Keys are compared with equals in the order
     * written, so the first matching key wins. A null or unmatched ratingLevel falls to else and
     * yields -1.
     */
    override fun getRatingIconResource(context: Context, ratingDetails: RatingDetails, small: Boolean): Int? =
        when (ratingDetails.ratingLevel) {
            ratingLevel18Key -> R.drawable.ca_es_ratings_18
            ratingLevel16Key -> R.drawable.ca_es_ratings_16
            ratingLevel12Key -> R.drawable.ca_es_ratings_12
            ratingLevel7Key -> R.drawable.ca_es_ratings_7
            ratingLevel0Key -> R.drawable.ca_es_ratings_0
            else -> -1
        }.takeIf {
            // Turns the -1 sentinel into null and keeps the drawable IDs, which are positive.
            it > 0
        }

    companion object {
        private lateinit var contextParamName: String
        private lateinit var idParamName: String
        private lateinit var ratingDetailsParamName: String
        private lateinit var ratingLevel0Key: String
        private lateinit var ratingLevel18Key: String
        private lateinit var ratingLevel12Key: String
        private lateinit var ratingLevel16Key: String
        private lateinit var ratingLevel7Key: String

        init {
            // decodeState is assigned before initStrings, so it is already set when the decrypt
            // calls below run. This block runs once, when the class is initialized, before any
            // instance reads the lateinit keys.
            KOCountryContentAdvisoryProvider.decodeState = 3264
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(reload: Boolean) {
            // With reload true, the nested call assigns every field, and then the lines below
            // assign them all again.
            if (reload) {
                initStrings(false)
            }
            ratingLevel18Key = KOCountryContentAdvisoryProvider.decrypt("")
            contextParamName = KOCountryContentAdvisoryProvider.decrypt("")
            idParamName = KOCountryContentAdvisoryProvider.decrypt("")
            ratingDetailsParamName = KOCountryContentAdvisoryProvider.decrypt("")
            ratingLevel7Key = KOCountryContentAdvisoryProvider.decrypt("")
            ratingLevel12Key = KOCountryContentAdvisoryProvider.decrypt("")
            ratingLevel0Key = KOCountryContentAdvisoryProvider.decrypt("")
            ratingLevel16Key = KOCountryContentAdvisoryProvider.decrypt("")
        }
    }
}
