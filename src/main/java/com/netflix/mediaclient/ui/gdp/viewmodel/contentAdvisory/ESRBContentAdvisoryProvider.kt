/*
 * Maps an ESRB rating level string to one of five bundled drawable IDs and supplies no advisory
 * icons. The level keys are lateinit fields that initStrings fills from
 * KOCountryContentAdvisoryProvider.decrypt. The companion init runs initStrings once, after
 * setting decodeState. Two branches of getRatingIconResource also read the public ratingCounter,
 * which starts at 9755. While it keeps that value, both guarded blocks are skipped, and the method
 * returns the drawable or null just as the plain mapping would.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context
import com.netflix.nfgsdk.R

class ESRBContentAdvisoryProvider : CountryContentAdvisoryProvider {
    val board: AdvisoryBoard = AdvisoryBoard.ESRB
    /**
     * Always null, whatever the id.
     */
    override fun getAdvisoryIconResource(context: Context, id: String): Int? = null

    /**
     * The context and small arguments are unused. An unmatched level gives -1, and a null level
     * also reaches else, so both come back as null through takeIf.
     */
    override fun getRatingIconResource(context: Context, ratingDetails: RatingDetails, small: Boolean): Int? =
        when (ratingDetails.ratingLevel) {
            ratingLevelEKey -> R.drawable.esrb_rating_e
            ratingLevelE10Key -> R.drawable.esrb_rating_e10
            ratingLevelTKey -> R.drawable.esrb_rating_t
            ratingLevelMKey -> {
                // Counter guard; not entered while the counter keeps its initial value
                if ((ratingCounter xor 0x261b) != 0) {
                    while (true) {
                        val current = ratingCounter
                        val step = current + 117
                        var next: Int
                        if (step != 55) {
                            if (step != 83) {
                                if (step != 233) {
                                    if (step != 317) {
                                        continue
                                    }
                                    while (true) {
                                        ratingCounter = ratingCounter xor 0xd34
                                    }
                                }
                            } else {
                                ratingCounter = (current shr 42) xor 0x73e
                            }
                            next = (ratingCounter shr 6) % 97 % 62
                        } else {
                            next = ratingCounter + current
                        }
                        while (true) {
                            ratingCounter = next
                            next = ratingCounter + current
                        }
                    }
                }
                // With ratingCounter at 9755, 9755 xor 0x261b is 0, so the guard above is skipped
                // and this ID is returned directly.
                R.drawable.esrb_rating_m
            }
            ratingLevelAoKey -> R.drawable.esrb_rating_ao
            else -> {
                // A null ratingLevel gives a null hash, which skips the block below and returns
                // -1.
                val hash = ratingDetails.ratingLevel?.hashCode()
                // Only reached for levels whose hash matches none of the known keys
                if (hash != null && hash != 1634 && hash != 1753 && hash != 1784 && hash != 48625 && hash != 48656) {
                    // At its initial value of 9755 this test fails, so even an unknown non-null
                    // level goes straight to -1. The block runs only if other code lowers the
                    // counter to 9754 or less.
                    if (ratingCounter <= 9754) {
                        while (true) {
                            val current = ratingCounter
                            if (current + 13 != 81) {
                                continue
                            }
                            ratingCounter = current * 71
                        }
                    }
                }
                -1
            }
        }.takeIf {
            // Turns the -1 sentinel into null and keeps the real drawable IDs, which are positive.
            it > 0
        }

    companion object {
        private lateinit var contextParamName: String
        private lateinit var idParamName: String
        private lateinit var ratingDetailsParamName: String
        private lateinit var ratingLevelAoKey: String
        private lateinit var ratingLevelEKey: String
        private lateinit var ratingLevelE10Key: String
        private lateinit var ratingLevelMKey: String
        private lateinit var ratingLevelTKey: String

        @JvmField
        var ratingCounter = 9755

        init {
            KOCountryContentAdvisoryProvider.decodeState = 3264
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(reload: Boolean) {
            // With reload true, the nested call assigns every field, and then the lines below
            // assign them all a second time.
            if (reload) {
                initStrings(false)
            }
            idParamName = KOCountryContentAdvisoryProvider.decrypt("")
            ratingLevelAoKey = KOCountryContentAdvisoryProvider.decrypt("")
            contextParamName = KOCountryContentAdvisoryProvider.decrypt("")
            ratingDetailsParamName = KOCountryContentAdvisoryProvider.decrypt("")
            ratingLevelMKey = KOCountryContentAdvisoryProvider.decrypt("")
            ratingLevelE10Key = KOCountryContentAdvisoryProvider.decrypt("")
            ratingLevelTKey = KOCountryContentAdvisoryProvider.decrypt("")
            ratingLevelEKey = KOCountryContentAdvisoryProvider.decrypt("")
        }
    }
}
