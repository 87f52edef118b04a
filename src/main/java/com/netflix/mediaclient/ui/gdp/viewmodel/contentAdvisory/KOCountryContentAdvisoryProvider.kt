/*
 * Maps advisory ids and rating ids to drawable resource ids for one advisory board, and returns
 * null when nothing matches. Each id the lookups compare against is produced at call time by
 * decryptString, which XORs every char with a key table that is built lazily and kept in the
 * companion. Both lookups read the shared mutable flowGuard on their fallback path. It starts at
 * 3264, and while it keeps that value the fallback simply yields -1. The Kenya provider also
 * reaches into this companion, resetting flowGuard and decoding its own ids with decryptString.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context
import androidx.annotation.DrawableRes
import com.netflix.nfgsdk.R

class KOCountryContentAdvisoryProvider : CountryContentAdvisoryProvider {

    val board = AdvisoryBoard.KMRB

    override fun getAdvisoryIconResource(context: Context, id: String): Int? {
        // Branches are tested top to bottom, and every ID_ getter decodes afresh, so an unmatched
        // id costs one decode per compared constant. Several ids share a drawable: for example,
        // ID_LANGUAGE_1 through ID_LANGUAGE_6 all give the language icon.
        @DrawableRes val assetId = when (id) {
            ID_THEMES -> R.drawable.ca_kmrb_advisory_theme
            ID_VIOLENCE -> R.drawable.ca_kmrb_advisory_violence
            ID_DRUG, ID_DRUG_1, ID_DRUG_2, ID_DRUG_3, ID_DRUG_4, ID_DRUG_5 -> R.drawable.ca_kmrb_advisory_drug
            ID_IMITABLE_BEHAVIOR -> R.drawable.ca_kmrb_advisory_imitable_behavior
            ID_SEX_1 -> R.drawable.ca_kmrb_advisory_sex
            ID_LANGUAGE_1 -> R.drawable.ca_kmrb_advisory_language
            ID_HORROR -> R.drawable.ca_kmrb_advisory_horror
            ID_LANGUAGE_2, ID_LANGUAGE_3, ID_LANGUAGE_4, ID_LANGUAGE_5, ID_LANGUAGE_6 -> R.drawable.ca_kmrb_advisory_language
            ID_THEMES_1, ID_THEMES_2, ID_THEMES_3, ID_THEMES_4, ID_THEMES_5 -> R.drawable.ca_kmrb_advisory_theme
            ID_VIOLENCE_1, ID_VIOLENCE_2, ID_VIOLENCE_3, ID_VIOLENCE_4, ID_VIOLENCE_5 -> R.drawable.ca_kmrb_advisory_violence
            ID_IMITABLE_BEHAVIOR_1, ID_IMITABLE_BEHAVIOR_2, ID_IMITABLE_BEHAVIOR_3, ID_IMITABLE_BEHAVIOR_4, ID_IMITABLE_BEHAVIOR_5 -> R.drawable.ca_kmrb_advisory_imitable_behavior
            ID_HORROR_1, ID_HORROR_2, ID_HORROR_3, ID_HORROR_4, ID_HORROR_5 -> R.drawable.ca_kmrb_advisory_horror
            ID_SEX_2, ID_SEX_3, ID_SEX_4, ID_SEX_5, ID_SEX_6 -> R.drawable.ca_kmrb_advisory_sex
            else -> {
                // An unknown id sharing a hash with a known one spins once the flow guard has left its seed value
                val hash = id.hashCode()
                // At the seed value 3264 the test flowGuard <= 3263 is false, so this call is
                // skipped until other code lowers flowGuard.
                if ((hash == 1507457 || hash == 1507493) && flowGuard <= 3263) spinFlowGuard()
                // 0xcc0 is 3264, so the xor is zero while flowGuard holds its seed, and the call
                // is skipped.
                if ((hash == 1507491 || hash == 1507520) && (flowGuard xor 0xcc0) != 0) spinFlowGuard()
                -1
            }
        }
        // Drawable ids are positive, so the -1 fallback becomes null, and the caller gets null for
        // any unmatched id.
        return assetId.takeIf { it > 0 }
    }

    override fun getRatingIconResource(context: Context, ratingDetails: RatingDetails, small: Boolean): Int? {
        @DrawableRes val assetId = when (val ratingId = ratingDetails.ratingId) {
            decryptString("") -> R.drawable.ca_kmrb_rating_all
            decryptString("") -> R.drawable.ca_kmrb_rating_12
            decryptString("") -> R.drawable.ca_kmrb_rating_15
            decryptString("") -> R.drawable.ca_kmrb_rating_18
            decryptString("") -> R.drawable.ca_kmrb_rating_19
            else -> {
                // An unknown id sharing the hash of the "all" rating stirs the flow guard once it has left its seed value
                if (ratingId?.hashCode() == 56535 && flowGuard <= 3263) {
                    // The loop exits only when flowGuard is 72 or 102, that is probe 85 or 115,
                    // after passing through the % 122 step. At 41 (probe 54) it enters the endless
                    // loop below, and any other value repeats the same check with nothing changed.
                    while (true) {
                        val seed = flowGuard
                        val probe = seed + 13
                        if (probe != 54) {
                            if (probe != 85) {
                                if (probe != 115) continue
                            } else {
                                flowGuard = (seed * 65 xor 0x4ff) * 28
                            }
                            // With seed 102 this step alone gives (102*101 + 102) % 122 = 34.
                            flowGuard = (flowGuard * 101 + seed) % 122
                            break
                        }
                        while (true) {
                            flowGuard = (flowGuard xor 0x4b7) * 79
                        }
                    }
                }
                -1
            }
        }
        return assetId.takeIf { it > 0 }
    }

    companion object {
        // Ratings
        const val RATING_ID_ALL = ""
        const val RATING_ID_12 = ""
        const val RATING_ID_15 = ""
        const val RATING_ID_18 = ""
        const val RATING_ID_19 = ""

        /**
         * This field is read or written only by the fallback branches, by spinFlowGuard and by the
         * Kenya provider's companion init, which sets it back to 3264.
         */
        @JvmField
        var flowGuard = 3264

        // Other names the content advisory files use for the decoder's seed and for the decoder.
        @JvmField
        var decodeKey = 3264

        @JvmField
        var decodeState = 3264

        @JvmField
        var decryptSeed = 3264

        @JvmField
        var flowSeed = 3264

        /**
         * This and decrypt below both delegate directly to decryptString, so they share its key
         * table and give identical output.
         */
        @JvmStatic
        fun decode(s: String): String = decryptString(s)

        @JvmStatic
        fun decrypt(s: String): String = decryptString(s)

        // Lazily built key stream shared by every decryptString call
        @JvmField
        var keyTable: CharArray? = null

        // Advisories
        private val ID_THEMES get() = decryptString("")
        /**
         * Like ID_THEMES above, each of these getters runs decryptString on every read, so no
         * decoded id is cached.
         */
        private val ID_VIOLENCE get() = decryptString("")
        private val ID_DRUG get() = decryptString("")
        private val ID_IMITABLE_BEHAVIOR get() = decryptString("")
        private val ID_SEX_1 get() = decryptString("")
        private val ID_LANGUAGE_1 get() = decryptString("")
        private val ID_HORROR get() = decryptString("")
        private val ID_LANGUAGE_2 get() = decryptString("")
        private val ID_LANGUAGE_3 get() = decryptString("")
        private val ID_LANGUAGE_4 get() = decryptString("")
        private val ID_LANGUAGE_5 get() = decryptString("")
        private val ID_LANGUAGE_6 get() = decryptString("")
        private val ID_THEMES_1 get() = decryptString("")
        private val ID_THEMES_2 get() = decryptString("")
        private val ID_THEMES_3 get() = decryptString("")
        private val ID_THEMES_4 get() = decryptString("")
        private val ID_THEMES_5 get() = decryptString("")
        private val ID_VIOLENCE_1 get() = decryptString("")
        private val ID_VIOLENCE_2 get() = decryptString("")
        private val ID_VIOLENCE_3 get() = decryptString("")
        private val ID_VIOLENCE_4 get() = decryptString("")
        private val ID_VIOLENCE_5 get() = decryptString("")
        private val ID_DRUG_1 get() = decryptString("")
        private val ID_DRUG_2 get() = decryptString("")
        private val ID_DRUG_3 get() = decryptString("")
        private val ID_DRUG_4 get() = decryptString("")
        private val ID_DRUG_5 get() = decryptString("")
        private val ID_IMITABLE_BEHAVIOR_1 get() = decryptString("")
        private val ID_IMITABLE_BEHAVIOR_2 get() = decryptString("")
        private val ID_IMITABLE_BEHAVIOR_3 get() = decryptString("")
        private val ID_IMITABLE_BEHAVIOR_4 get() = decryptString("")
        private val ID_IMITABLE_BEHAVIOR_5 get() = decryptString("")
        private val ID_HORROR_1 get() = decryptString("")
        private val ID_HORROR_2 get() = decryptString("")
        private val ID_HORROR_3 get() = decryptString("")
        private val ID_HORROR_4 get() = decryptString("")
        private val ID_HORROR_5 get() = decryptString("")
        private val ID_SEX_2 get() = decryptString("")
        private val ID_SEX_3 get() = decryptString("")
        private val ID_SEX_4 get() = decryptString("")
        private val ID_SEX_5 get() = decryptString("")
        private val ID_SEX_6 get() = decryptString("")

        // XORs every char with a fixed pseudo-random key stream
        @JvmStatic
        fun decryptString(s: String): String {
            // The table is filled on the first call and reused afterwards. Because XOR with the
            // same key undoes itself, this one function both encodes and decodes.
            if (keyTable == null) {
                val table = CharArray(32767)
                keyTable = table
                var k = 3
                for (i in 0 until 32767) {
                    // Every term is non-negative before the % 63, so k stays in 0..62 and every
                    // key char is a small code.
                    k = (k + (k xor i) + 72) % 63
                    table[i] = k.toChar()
                }
            }
            // The key for a char depends only on its index, so an input longer than 32767 chars
            // would index past the table and throw.
            val key = keyTable!!
            val result = CharArray(s.length)
            val chars = s.toCharArray()
            for (i in s.indices) {
                result[i] = (chars[i].code xor key[i].code).toChar()
            }
            return String(result)
        }

        /**
         * Declared Nothing, and every path loops forever. With seed s the probe is s + 637. If s
         * is -552, flowGuard is rewritten and checked again. If s is -374 or -276, control drops
         * into the endless multiply loop. Any other value repeats the same check unchanged.
         */
        private fun spinFlowGuard(): Nothing {
            while (true) {
                val seed = flowGuard
                val probe = seed + 637
                if (probe != 85) {
                    if (probe != 263) {
                        if (probe != 361) continue
                    } else {
                        flowGuard = seed + seed + seed
                    }
                    while (true) {
                        flowGuard = (flowGuard + seed) * 49
                    }
                }
                flowGuard = seed xor 0xc62
            }
        }
    }
}
