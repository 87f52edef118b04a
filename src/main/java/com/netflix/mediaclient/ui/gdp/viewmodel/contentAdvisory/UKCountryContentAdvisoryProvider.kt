/*
 * Maps a UK rating value to a drawable for its badge and never supplies an advisory icon. The
 * companion's init sets KOCountryContentAdvisoryProvider.flowSeed, resets flowGuard and fills the
 * rating strings through initStrings, so those strings are set before getRatingIconResource
 * compares against them. getRatingIconResource uppercases the value, branches on its hash code,
 * confirms the branch with string equality and turns any miss into null.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context
import com.netflix.nfgsdk.R
import java.util.Locale

/**
 * @property board [AdvisoryBoard.BBFC]
 * @suppress
 */
class UKCountryContentAdvisoryProvider : CountryContentAdvisoryProvider {
    val board: AdvisoryBoard = AdvisoryBoard.BBFC

    companion object {
        /**
         * Public mutable static read by the guard branch in getRatingIconResource. Init sets it to
         * 3207, so the test flowGuard <= 3206 fails until other code lowers it.
         */
        @kotlin.jvm.JvmField
        var flowGuard: Int = 3207

        private lateinit var contextParameterName: String

        private lateinit var rating12: String

        private lateinit var idParameterName: String

        private lateinit var ratingDetailsParameterName: String

        private lateinit var rating15: String

        private lateinit var ratingPg: String

        private lateinit var localeValueName: String

        private lateinit var rating18: String

        private lateinit var upperCaseValueName: String

        init {
            KOCountryContentAdvisoryProvider.flowSeed = 3264
            flowGuard = 3207
            initStrings(false)
        }

        @kotlin.jvm.JvmStatic
        fun initStrings(reset: Boolean) {
            if (reset) {
                initStrings(false)
            }

            contextParameterName = KOCountryContentAdvisoryProvider.decryptString("")
            rating12 = KOCountryContentAdvisoryProvider.decryptString("")
            idParameterName = KOCountryContentAdvisoryProvider.decryptString("")
            ratingDetailsParameterName = KOCountryContentAdvisoryProvider.decryptString("")
            rating15 = KOCountryContentAdvisoryProvider.decryptString("")
            ratingPg = KOCountryContentAdvisoryProvider.decryptString("")
            localeValueName = KOCountryContentAdvisoryProvider.decryptString("")
            rating18 = KOCountryContentAdvisoryProvider.decryptString("")
            upperCaseValueName = KOCountryContentAdvisoryProvider.decryptString("")
        }
    }

    override fun getAdvisoryIconResource(context: Context, id: String): Int? = null

    override fun getRatingIconResource(
        context: Context,
        ratingDetails: RatingDetails,
        small: Boolean
    ): Int? {
        // Uppercasing with Locale.US makes the case of the incoming value irrelevant and avoids
        // locale-specific case rules.
        val upperValue = ratingDetails.ratingValue?.uppercase(Locale.US)
        // The hash code picks a branch and the equality check inside it confirms the match. A
        // value whose hash hits a case but whose text differs yields -1, as does a null value.
        val resource = when (upperValue?.hashCode()) {
            null -> -1
            85 -> if (upperValue == "") R.drawable.ca_gb_ratings_u else -1
            1569 -> if (upperValue == rating12) R.drawable.ca_gb_ratings_12 else -1
            1572 -> if (upperValue == rating15) R.drawable.ca_gb_ratings_15 else -1
            1575 -> if (upperValue == rating18) R.drawable.ca_gb_ratings_18 else -1
            2551 -> if (upperValue == ratingPg) R.drawable.ca_gb_ratings_pg else -1
            else -> {
                // Control-flow guard, only entered once flowGuard has been lowered from its initial value
                if (flowGuard <= 3206) {
                    var current: Int
                    // Spins until flowGuard reads -38. The loop after it has no exit, so reaching
                    // this point never returns.
                    do {
                        current = flowGuard
                    } while (current + 39 != 1)
                    while (true) {
                        flowGuard = (flowGuard xor 0x1578) + current
                    }
                }
                -1
            }
        }
        // Every miss above is -1, and takeIf turns any non-positive id into null, so callers get
        // either a drawable id or null.
        return resource.takeIf { it > 0 }
    }
}
