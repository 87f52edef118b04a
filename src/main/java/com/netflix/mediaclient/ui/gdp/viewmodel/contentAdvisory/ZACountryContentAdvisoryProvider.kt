/*
 * Maps a ZA board rating level to its drawable badge and never supplies an advisory icon. The
 * companion's init sets the shared flow seed and flowGuard, then initStrings fills the rating
 * strings before getRatingIconResource matches against them. Matching is a plain equality check
 * over ratingLevel, tried in a fixed order. After that, a guard on flowGuard runs only when an
 * icon was found.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context
import com.netflix.nfgsdk.R

/**
 * @property board [AdvisoryBoard.ZA]
 * @suppress
 */
class ZACountryContentAdvisoryProvider : CountryContentAdvisoryProvider {
    val board: AdvisoryBoard = AdvisoryBoard.ZA

    companion object {
        /**
         * Init sets it to 8378, which equals 0x20ba. Their xor is zero, so the guard in
         * getRatingIconResource is skipped while the value stays unchanged.
         */
        @kotlin.jvm.JvmField
        var flowGuard: Int = 8378

        private lateinit var ratingDetailsParameterName: String

        private lateinit var contextParameterName: String

        private lateinit var rating16: String

        private lateinit var ratingPg: String

        private lateinit var rating13: String

        private lateinit var rating18: String

        private lateinit var idParameterName: String

        private lateinit var ratingA: String

        private lateinit var rating1012Pg: String

        init {
            KOCountryContentAdvisoryProvider.flowSeed = 3264
            flowGuard = 8378
            initStrings(false)
        }

        @kotlin.jvm.JvmStatic
        fun initStrings(reset: Boolean) {
            if (reset) {
                initStrings(false)
            }

            ratingDetailsParameterName = KOCountryContentAdvisoryProvider.decryptString("")
            contextParameterName = KOCountryContentAdvisoryProvider.decryptString("")
            rating16 = KOCountryContentAdvisoryProvider.decryptString("")
            ratingPg = KOCountryContentAdvisoryProvider.decryptString("")
            rating13 = KOCountryContentAdvisoryProvider.decryptString("")
            rating18 = KOCountryContentAdvisoryProvider.decryptString("")
            idParameterName = KOCountryContentAdvisoryProvider.decryptString("")
            ratingA = KOCountryContentAdvisoryProvider.decryptString("")
            rating1012Pg = KOCountryContentAdvisoryProvider.decryptString("")
        }
    }

    override fun getAdvisoryIconResource(context: Context, id: String): Int? = null

    override fun getRatingIconResource(
        context: Context,
        ratingDetails: RatingDetails,
        small: Boolean
    ): Int? {
        // Branches are tried top to bottom with equals, so if two of these strings were equal, the
        // earlier drawable wins. A null level matches none of the non-null strings and gives -1.
        val resource = when (ratingDetails.ratingLevel) {
            ratingA -> R.drawable.za_ratings_a
            ratingPg -> R.drawable.za_ratings_pg
            rating1012Pg -> R.drawable.za_ratings_1012pg
            rating13 -> R.drawable.za_ratings_13
            rating16 -> R.drawable.za_ratings_16
            rating18 -> R.drawable.za_ratings_18
            else -> -1
        }
        // A miss returns before the guard, so the guard only ever runs with a found drawable.
        if (resource <= 0) {
            return null
        }
        // Control-flow guard, only entered once flowGuard has left its initial value
        if ((flowGuard xor 0x20ba) != 0) {
            // Loops until flowGuard + 221 is 235, meaning flowGuard is 14. It then stores (14 +
            // 14) % 12 = 4 and returns the drawable. At flowGuard -158 it enters a loop with no
            // exit, and any other value keeps this loop spinning.
            while (true) {
                val current = flowGuard
                val shifted = current + 221
                if (shifted != 63) {
                    if (shifted != 235) {
                        continue
                    }
                    flowGuard = (current + current) % 12
                    return resource
                }
                while (true) {
                    flowGuard = flowGuard * 64 shr 167
                }
            }
        }
        // Reached only when flowGuard still holds 8378.
        return resource
    }
}
