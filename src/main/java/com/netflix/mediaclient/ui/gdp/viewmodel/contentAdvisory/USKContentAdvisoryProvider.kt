/*
 * Maps a USK rating level to its drawable badge and never supplies an advisory icon. The
 * companion's init sets the shared flow seed and flowGuard, then fills the rating strings through
 * initStrings before any lookup uses them. getRatingIconResource branches on the hash code of
 * ratingLevel, confirms the match with equality and converts every miss to null.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context
import com.netflix.nfgsdk.R

/**
 * @property board [AdvisoryBoard.USK]
 * @suppress
 */
class USKContentAdvisoryProvider : CountryContentAdvisoryProvider {
    val board: AdvisoryBoard = AdvisoryBoard.USK

    companion object {
        /**
         * Init sets it to 3459. The guard in the rating-16 branch runs only when the value is at
         * most 3458.
         */
        @kotlin.jvm.JvmField
        var flowGuard: Int = 3459

        private lateinit var rating16: String

        private lateinit var rating18: String

        private lateinit var rating6: String

        private lateinit var rating0: String

        private lateinit var idParameterName: String

        private lateinit var ratingDetailsParameterName: String

        private lateinit var rating12: String

        private lateinit var contextParameterName: String

        init {
            KOCountryContentAdvisoryProvider.flowSeed = 3264
            flowGuard = 3459
            initStrings(false)
        }

        @kotlin.jvm.JvmStatic
        fun initStrings(reset: Boolean) {
            if (reset) {
                initStrings(false)
            }

            rating16 = KOCountryContentAdvisoryProvider.decryptString("")
            rating18 = KOCountryContentAdvisoryProvider.decryptString("")
            rating6 = KOCountryContentAdvisoryProvider.decryptString("")
            rating0 = KOCountryContentAdvisoryProvider.decryptString("")
            idParameterName = KOCountryContentAdvisoryProvider.decryptString("")
            ratingDetailsParameterName = KOCountryContentAdvisoryProvider.decryptString("")
            rating12 = KOCountryContentAdvisoryProvider.decryptString("")
            contextParameterName = KOCountryContentAdvisoryProvider.decryptString("")
        }
    }

    override fun getAdvisoryIconResource(context: Context, id: String): Int? = null

    override fun getRatingIconResource(
        context: Context,
        ratingDetails: RatingDetails,
        small: Boolean
    ): Int? {
        // Unlike the UK provider, this compares the level exactly as received, with no case
        // folding, so it must match the stored strings character for character.
        val ratingLevel = ratingDetails.ratingLevel
        val resource = when (ratingLevel?.hashCode()) {
            null -> -1
            1629 -> if (ratingLevel == rating0) R.drawable.ic_usk_0 else -1
            1661 -> if (ratingLevel == rating6) R.drawable.ic_usk_6 else -1
            1784 -> if (ratingLevel == rating12) R.drawable.ic_usk_12 else -1
            // Only this case sends a failed equality check through the guard before returning -1.
            // The other cases return -1 directly.
            48625 -> if (ratingLevel == rating16) {
                R.drawable.ic_usk_16
            } else {
                // Control-flow guard, only entered once flowGuard has been lowered from its initial value
                if (flowGuard <= 3458) {
                    var current: Int
                    // Waits until flowGuard reads 72 (72 + 13 = 85), then stores 72 xor 0x4b6 =
                    // 1278. That value stays below 3459, so later misses here enter the guard
                    // again.
                    do {
                        current = flowGuard
                    } while (current + 13 != 85)
                    flowGuard = current xor 0x4b6
                }
                -1
            }
            1507423 -> if (ratingLevel == rating18) R.drawable.ic_usk_18 else -1
            else -> -1
        }
        // Turns the -1 sentinel into null, so callers get either a drawable id or null.
        return resource.takeIf { it > 0 }
    }
}
