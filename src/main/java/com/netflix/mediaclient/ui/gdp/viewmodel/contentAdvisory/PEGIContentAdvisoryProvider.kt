/*
 * Maps PEGI content descriptors and age levels to drawable resource IDs, giving null for anything
 * unrecognised. Seven descriptor IDs (gambling, drugs, language, fear, violence, discrimination
 * and sex) are matched against strings the companion object decodes as soon as the class is
 * loaded. Five levels (3, 7, 12, 16 and 18) are matched the same way.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context
import com.netflix.nfgsdk.R

class PEGIContentAdvisoryProvider : CountryContentAdvisoryProvider {
    val board = AdvisoryBoard.PEGI

    override fun getAdvisoryIconResource(context: Context, id: String): Int? {
        val ret = when (id) {
            gamblingId -> R.drawable.ic_pegi_gambling
            drugsId -> R.drawable.ic_pegi_drugs
            languageId -> R.drawable.ic_pegi_language
            fearId -> R.drawable.ic_pegi_fear
            violenceId -> R.drawable.ic_pegi_violence
            discriminationId -> R.drawable.ic_pegi_discrimination
            sexId -> R.drawable.ic_pegi_sex
            else -> -1
        }
        // -1 is never a positive resource ID, so an unknown descriptor yields null. For example,
        // an id equal to gamblingId returns ic_pegi_gambling, and an id equal to no constant
        // returns null.
        return if (ret > 0) ret else null
    }

    override fun getRatingIconResource(
        context: Context,
        ratingDetails: RatingDetails,
        small: Boolean
    ): Int? {
        // The lookup reads ratingLevel rather than ratingId or ratingValue, and it compares
        // without any case conversion. The level must therefore equal the decoded string exactly.
        val ret = when (ratingDetails.ratingLevel) {
            rating3Id -> R.drawable.ic_pegi_3
            rating7Id -> R.drawable.ic_pegi_7
            rating12Id -> R.drawable.ic_pegi_12
            rating16Id -> R.drawable.ic_pegi_16
            rating18Id -> R.drawable.ic_pegi_18
            else -> -1
        }
        // Same sentinel handling as the descriptor lookup: no match gives null.
        return if (ret > 0) ret else null
    }

    companion object {
        @JvmField
        var sequence = 1514
        private lateinit var discriminationId: String
        private lateinit var rating12Id: String
        private lateinit var ratingDetailsName: String
        private lateinit var drugsId: String
        private lateinit var rating18Id: String
        private lateinit var violenceId: String
        private lateinit var gamblingId: String
        private lateinit var rating3Id: String
        private lateinit var sexId: String
        private lateinit var contextName: String
        private lateinit var idName: String
        private lateinit var rating16Id: String
        private lateinit var rating7Id: String
        private lateinit var fearId: String
        private lateinit var languageId: String

        /**
         * decodeKey is written before initKeys, so the decode calls run after it is set. All
         * lateinit fields are assigned by the time the companion finishes loading.
         */
        init {
            KOCountryContentAdvisoryProvider.decodeKey = 3264

            initKeys()
        }

        // Decodes the strings this provider compares against.
        @JvmStatic
        fun initKeys(b: Boolean = false) {
            if (b) initKeys()

            discriminationId = KOCountryContentAdvisoryProvider.decode("")
            rating12Id = KOCountryContentAdvisoryProvider.decode("")
            ratingDetailsName = KOCountryContentAdvisoryProvider.decode("")
            drugsId = KOCountryContentAdvisoryProvider.decode("")
            rating18Id = KOCountryContentAdvisoryProvider.decode("")
            violenceId = KOCountryContentAdvisoryProvider.decode("")
            gamblingId = KOCountryContentAdvisoryProvider.decode("")
            rating3Id = KOCountryContentAdvisoryProvider.decode("")
            sexId = KOCountryContentAdvisoryProvider.decode("")
            contextName = KOCountryContentAdvisoryProvider.decode("")
            idName = KOCountryContentAdvisoryProvider.decode("")
            rating16Id = KOCountryContentAdvisoryProvider.decode("")
            rating7Id = KOCountryContentAdvisoryProvider.decode("")
            fearId = KOCountryContentAdvisoryProvider.decode("")
            languageId = KOCountryContentAdvisoryProvider.decode("")
        }
    }
}
