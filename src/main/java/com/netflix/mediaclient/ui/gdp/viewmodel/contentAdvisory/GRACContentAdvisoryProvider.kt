/*
 * Maps a GRAC rating level string to one of five bundled drawable IDs and supplies no advisory
 * icons. The companion sets KOCountryContentAdvisoryProvider.decodeState, and then initStrings
 * fills the lateinit level keys through decrypt, once at class initialization. The else branch of
 * getRatingIconResource also reads ratingCounter, which starts at 5526.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context
import com.netflix.nfgsdk.R

class GRACContentAdvisoryProvider : CountryContentAdvisoryProvider {
    val board: AdvisoryBoard = AdvisoryBoard.GRAC
    /**
     * No advisory icon for any id.
     */
    override fun getAdvisoryIconResource(context: Context, id: String): Int? = null

    /**
     * Keys are matched in order with equals, so the first match wins. The context and small
     * arguments are ignored.
     */
    override fun getRatingIconResource(context: Context, ratingDetails: RatingDetails, small: Boolean): Int? =
        when (ratingDetails.ratingLevel) {
            ratingLevelAllKey -> R.drawable.grac_rating_all
            ratingLevel12Key -> R.drawable.grac_rating_12
            ratingLevel15Key -> R.drawable.grac_rating_15
            ratingLevel18Key -> R.drawable.grac_rating_18
            ratingLevel19Key -> R.drawable.grac_rating_19
            else -> {
                // A null ratingLevel yields a null hash and returns -1 without touching
                // ratingCounter.
                val hash = ratingDetails.ratingLevel?.hashCode()
                // Only reached for levels whose hash matches none of the known keys
                if (hash != null && hash != 1634 && hash != 1753 && hash != 1820 && hash != 48691 && hash != 48692) {
                    // 5526 is above 5525, so at the initial value this block is skipped and -1 is
                    // returned, which takeIf maps to null.
                    if (ratingCounter <= 5525) {
                        while (ratingCounter + 13 != 92) {
                        }
                        while (true) {
                            ratingCounter = ratingCounter shr 125
                        }
                    }
                }
                -1
            }
        }.takeIf {
            // Only positive drawable IDs pass; the -1 sentinel becomes null.
            it > 0
        }

    companion object {
        private lateinit var contextParamName: String
        private lateinit var ratingDetailsParamName: String
        private lateinit var ratingLevel12Key: String
        private lateinit var ratingLevel15Key: String
        private lateinit var ratingLevel18Key: String
        private lateinit var ratingLevel19Key: String
        private lateinit var ratingLevelAllKey: String
        private lateinit var idParamName: String

        @JvmField
        var ratingCounter = 5526

        init {
            // Set before initStrings so that the decrypt calls run after it; this block runs once,
            // at class initialization.
            KOCountryContentAdvisoryProvider.decodeState = 3264
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(reload: Boolean) {
            // With reload true, every field is assigned by the nested call and then assigned again
            // below.
            if (reload) {
                initStrings(false)
            }
            ratingLevel12Key = KOCountryContentAdvisoryProvider.decrypt("")
            idParamName = KOCountryContentAdvisoryProvider.decrypt("")
            ratingLevelAllKey = KOCountryContentAdvisoryProvider.decrypt("")
            ratingLevel18Key = KOCountryContentAdvisoryProvider.decrypt("")
            ratingLevel19Key = KOCountryContentAdvisoryProvider.decrypt("")
            contextParamName = KOCountryContentAdvisoryProvider.decrypt("")
            ratingLevel15Key = KOCountryContentAdvisoryProvider.decrypt("")
            ratingDetailsParamName = KOCountryContentAdvisoryProvider.decrypt("")
        }
    }
}
