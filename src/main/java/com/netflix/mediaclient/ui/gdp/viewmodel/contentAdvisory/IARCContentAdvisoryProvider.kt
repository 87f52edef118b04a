/*
 * Maps an IARC rating level string to one of five bundled drawable IDs and offers no advisory
 * icons. When the class is initialized, the companion sets
 * KOCountryContentAdvisoryProvider.decodeState and then runs initStrings, which fills the lateinit
 * level keys from decrypt. getRatingIconResource compares the incoming level against those keys.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context
import com.netflix.nfgsdk.R

class IARCContentAdvisoryProvider : CountryContentAdvisoryProvider {
    val board: AdvisoryBoard = AdvisoryBoard.IARC
    /**
     * Returns null for every id.
     */
    override fun getAdvisoryIconResource(context: Context, id: String): Int? = null

    /**
     * The context and small arguments are not used. A null or unmatched level maps to -1 and then
     * to null. If two keys held the same string, the earlier branch would win.
     */
    override fun getRatingIconResource(context: Context, ratingDetails: RatingDetails, small: Boolean): Int? =
        when (ratingDetails.ratingLevel) {
            ratingLevel3Key -> R.drawable.iarc_rating_3
            ratingLevel7Key -> R.drawable.iarc_rating_7
            ratingLevel12Key -> R.drawable.iarc_rating_12
            ratingLevel16Key -> R.drawable.iarc_rating_16
            ratingLevel18Key -> R.drawable.iarc_rating_18
            else -> -1
        }.takeIf {
            // Drops the -1 sentinel and keeps the positive resource IDs.
            it > 0
        }

    companion object {
        private lateinit var idParamName: String
        private lateinit var ratingDetailsParamName: String
        private lateinit var contextParamName: String
        private lateinit var ratingLevel12Key: String
        private lateinit var ratingLevel3Key: String
        private lateinit var ratingLevel7Key: String
        private lateinit var ratingLevel16Key: String
        private lateinit var ratingLevel18Key: String

        init {
            // Assigned before initStrings, so decodeState is in place when the keys are decrypted.
            KOCountryContentAdvisoryProvider.decodeState = 3264
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(reload: Boolean) {
            // With reload true, every field is assigned twice: once in the nested call and once
            // below.
            if (reload) {
                initStrings(false)
            }
            contextParamName = KOCountryContentAdvisoryProvider.decrypt("")
            ratingLevel12Key = KOCountryContentAdvisoryProvider.decrypt("")
            ratingLevel18Key = KOCountryContentAdvisoryProvider.decrypt("")
            ratingDetailsParamName = KOCountryContentAdvisoryProvider.decrypt("")
            idParamName = KOCountryContentAdvisoryProvider.decrypt("")
            ratingLevel3Key = KOCountryContentAdvisoryProvider.decrypt("")
            ratingLevel7Key = KOCountryContentAdvisoryProvider.decrypt("")
            ratingLevel16Key = KOCountryContentAdvisoryProvider.decrypt("")
        }
    }
}
