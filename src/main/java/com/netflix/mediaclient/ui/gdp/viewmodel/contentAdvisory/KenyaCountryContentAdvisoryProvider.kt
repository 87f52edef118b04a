/*
 * Maps a rating id to one of five drawables for another advisory board, and gives no advisory
 * icons at all. Its rating ids are decoded once, when the companion initialises, using the KO
 * provider's decryptString. Before that, the companion resets the KO provider's flowGuard to 3264.
 * When a rating matches, the lookup also reads ratingFlowGuard, which lets the result through
 * while it holds its seed value of 6651.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context
import androidx.annotation.DrawableRes
import com.netflix.nfgsdk.R

class KenyaCountryContentAdvisoryProvider : CountryContentAdvisoryProvider {

    val board = AdvisoryBoard.KFCB

    /**
     * Returns null for every id, whatever the context.
     */
    override fun getAdvisoryIconResource(context: Context, id: String): Int? = null

    override fun getRatingIconResource(context: Context, ratingDetails: RatingDetails, small: Boolean): Int? {
        @DrawableRes val assetId = when (ratingDetails.ratingId) {
            ratingIdGe -> R.drawable.kfcb_ratings_ge
            ratingIdPg -> R.drawable.kfcb_ratings_pg
            ratingIdPg13 -> R.drawable.kfcb_ratings_pg13
            ratingId16 -> R.drawable.kfcb_ratings_16
            ratingId18 -> R.drawable.kfcb_ratings_18

            else -> -1
        }
        // 0x19fb equals 6651, the seed, so the check triggers only after ratingFlowGuard has been
        // changed. An unmatched id becomes null and never reaches the check.
        return assetId.takeIf { it > 0 }?.also {
            // Spins forever once the flow guard has left its seed value
            if ((ratingFlowGuard xor 0x19fb) != 0) spinFlowGuard()
        }
    }

    companion object {
        init {
            // Kotlin runs companion init blocks and property initialisers in textual order, so
            // this reset happens before the ids below are decoded.
            KOCountryContentAdvisoryProvider.flowGuard = 3264
        }

        @JvmField
        var ratingFlowGuard = 6651

        // Ratings
        private val ratingIdGe: String = KOCountryContentAdvisoryProvider.decryptString("")
        /**
         * These are decoded once at class load and stored, unlike the KO provider's getters, which
         * decode on every read.
         */
        private val ratingIdPg: String = KOCountryContentAdvisoryProvider.decryptString("")
        private val ratingIdPg13: String = KOCountryContentAdvisoryProvider.decryptString("")
        private val ratingId16: String = KOCountryContentAdvisoryProvider.decryptString("")
        private val ratingId18: String = KOCountryContentAdvisoryProvider.decryptString("")

        /**
         * Declared Nothing. With seed s the probe is s + 195. If s is 0 or -130, control enters an
         * endless loop, and any other value repeats the check forever.
         */
        private fun spinFlowGuard(): Nothing {
            while (true) {
                val seed = ratingFlowGuard
                val probe = seed + 195
                if (probe != 65) {
                    if (probe != 195) continue
                    while (true) {
                        ratingFlowGuard = ((ratingFlowGuard shr 17) xor 0x11a7) + seed
                    }
                }
                while (true) {
                    // Kotlin masks Int shift counts to five bits, so shr 99 shifts by 3.
                    ratingFlowGuard = ((ratingFlowGuard shr 99) + seed) xor 0xa8a
                }
            }
        }
    }
}
