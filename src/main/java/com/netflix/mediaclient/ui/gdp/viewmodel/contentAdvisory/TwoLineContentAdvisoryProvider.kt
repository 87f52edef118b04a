/*
 * Supplies no icons at all: both lookups return null for every input, so callers relying on it
 * show no advisory or rating graphic. Its companion still sets decodeKey and decodes three strings
 * when the class loads, as the other providers do.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context

class TwoLineContentAdvisoryProvider : CountryContentAdvisoryProvider {

    override fun getAdvisoryIconResource(context: Context, id: String): Int? = null

    override fun getRatingIconResource(
        context: Context,
        ratingDetails: RatingDetails,
        small: Boolean
    ): Int? = null

    companion object {
        private lateinit var contextName: String
        private lateinit var ratingDetailsName: String
        private lateinit var idName: String

        init {
            KOCountryContentAdvisoryProvider.decodeKey = 3264

            initKeys()
        }

        // Decodes the strings this provider uses.
        @JvmStatic
        fun initKeys(b: Boolean = false) {
            if (b) initKeys()

            contextName = KOCountryContentAdvisoryProvider.decode("")
            idName = KOCountryContentAdvisoryProvider.decode("")
            ratingDetailsName = KOCountryContentAdvisoryProvider.decode("")
        }
    }
}
