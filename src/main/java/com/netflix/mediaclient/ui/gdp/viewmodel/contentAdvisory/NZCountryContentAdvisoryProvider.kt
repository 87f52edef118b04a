package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context
import com.netflix.nfgsdk.R

class NZCountryContentAdvisoryProvider : CountryContentAdvisoryProvider {
    val board = AdvisoryBoard.NZ
    /**
     * Always null whatever id is passed, so callers get no advisory icon for this board.
     */
    override fun getAdvisoryIconResource(context: Context, id: String): Int? {
        return null
    }

    override fun getRatingIconResource(
        context: Context,
        ratingDetails: RatingDetails,
        small: Boolean
    ): Int? {
        // Rating IDs cover the plain age levels, M, PG, G, and the RP and restricted variants at
        // several ages. An ID equal to none of them falls to the -1 branch.
        val ret = when (ratingDetails.ratingId) {
            rating18Id -> R.drawable.ic_nz_ratings_18
            rating16Id -> R.drawable.ic_nz_ratings_16
            rating13Id -> R.drawable.ic_nz_ratings_13
            mId -> R.drawable.ic_nz_ratings_m
            pgId -> R.drawable.ic_nz_ratings_pg
            gId -> R.drawable.ic_nz_ratings_g
            rp13Id -> R.drawable.ic_nz_ratings_rp_13
            rp15Id -> R.drawable.ic_nz_ratings_rp_15
            rp16Id -> R.drawable.ic_nz_ratings_rp_16
            rp18Id -> R.drawable.ic_nz_ratings_rp_18
            restricted13Id -> R.drawable.ic_nz_ratings_restricted_13
            restricted15Id -> R.drawable.ic_nz_ratings_restricted_15
            restricted16Id -> R.drawable.ic_nz_ratings_restricted_16
            restricted18Id -> R.drawable.ic_nz_ratings_restricted_18
            else -> -1
        }
        // Only a positive result is a real drawable, so the -1 sentinel is turned into null.
        return if (ret > 0) ret else null
    }

    companion object {
        private lateinit var contextName: String
        private lateinit var pgId: String
        private lateinit var gId: String
        private lateinit var idName: String
        private lateinit var ratingDetailsName: String
        private lateinit var mId: String
        private lateinit var rp13Id: String
        private lateinit var restricted15Id: String
        private lateinit var restricted13Id: String
        private lateinit var rp16Id: String
        private lateinit var rating16Id: String
        private lateinit var rating18Id: String
        private lateinit var rp15Id: String
        private lateinit var rating13Id: String
        private lateinit var rp18Id: String
        private lateinit var restricted18Id: String
        private lateinit var restricted16Id: String

        /**
         * The shared decodeKey is set before the decode calls in initKeys. initKeys assigns every
         * lateinit field here, so none is read uninitialised once the companion has loaded.
         */
        init {
            KOCountryContentAdvisoryProvider.decodeKey = 3264

            initKeys()
        }

        // Decodes the strings this provider compares against.
        @JvmStatic
        fun initKeys(b: Boolean = false) {
            // With b set, the nested default call assigns every field once, and this call then
            // assigns them all again. The recursion stops at one level because the nested call
            // passes false.
            if (b) initKeys()

            ratingDetailsName = KOCountryContentAdvisoryProvider.decode("")
            pgId = KOCountryContentAdvisoryProvider.decode("")
            restricted18Id = KOCountryContentAdvisoryProvider.decode("")
            contextName = KOCountryContentAdvisoryProvider.decode("")
            restricted16Id = KOCountryContentAdvisoryProvider.decode("")
            idName = KOCountryContentAdvisoryProvider.decode("")
            mId = KOCountryContentAdvisoryProvider.decode("")
            gId = KOCountryContentAdvisoryProvider.decode("")
            restricted15Id = KOCountryContentAdvisoryProvider.decode("")
            rating18Id = KOCountryContentAdvisoryProvider.decode("")
            restricted13Id = KOCountryContentAdvisoryProvider.decode("")
            rp15Id = KOCountryContentAdvisoryProvider.decode("")
            rating13Id = KOCountryContentAdvisoryProvider.decode("")
            rp18Id = KOCountryContentAdvisoryProvider.decode("")
            rp13Id = KOCountryContentAdvisoryProvider.decode("")
            rp16Id = KOCountryContentAdvisoryProvider.decode("")
            rating16Id = KOCountryContentAdvisoryProvider.decode("")
        }
    }
}
