/*
 * Maps an advisory board to the provider that resolves its rating and advisory icon resource ids,
 * creating one provider per board on first request and reusing it from providerCache afterward. A
 * null board, including a rating that has none, goes to the shared two-line provider. Both icon
 * lookups delegate to whichever provider is chosen.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context
import java.util.Locale

public object ContentAdvisoryProvider {
    @JvmField
    public val providerCache: LinkedHashMap<AdvisoryBoard, CountryContentAdvisoryProvider> = LinkedHashMap()
    @JvmField
    public val twoLineProvider: TwoLineContentAdvisoryProvider = TwoLineContentAdvisoryProvider()
    public fun getProvider(advisoryBoard: AdvisoryBoard?): CountryContentAdvisoryProvider = when (advisoryBoard) {
            null -> twoLineProvider
            else -> providerCache.getOrPut(advisoryBoard) {
                // Runs only on the first request for a given board. The when has no else branch,
                // so any new board value needs a branch here before the code compiles.
                when (advisoryBoard) {
                    AdvisoryBoard.ACB -> ACBContentAdvisoryProvider()
                    AdvisoryBoard.BRAZIL -> BRCountryContentAdvisoryProvider()
                    AdvisoryBoard.BR_PLAY -> BRPLAYContentAdvisoryProvider()
                    AdvisoryBoard.ES -> ESCountryContentAdvisoryProvider()
                    AdvisoryBoard.ESRB -> ESRBContentAdvisoryProvider()
                    AdvisoryBoard.GRAC -> GRACContentAdvisoryProvider()
                    // The cache is keyed by board, so GRAC, GRAC_18 and GRAC_19 each get their own
                    // GRACContentAdvisoryProvider instance rather than sharing one.
                    AdvisoryBoard.GRAC_18 -> GRACContentAdvisoryProvider()
                    AdvisoryBoard.GRAC_19 -> GRACContentAdvisoryProvider()
                    AdvisoryBoard.KFCB -> KenyaCountryContentAdvisoryProvider()
                    AdvisoryBoard.KMRB -> KOCountryContentAdvisoryProvider()
                    AdvisoryBoard.IARC -> IARCContentAdvisoryProvider()
                    AdvisoryBoard.NICAM -> NLCountryContentAdvisoryProvider()
                    AdvisoryBoard.NZ -> NZCountryContentAdvisoryProvider()
                    AdvisoryBoard.PEGI -> PEGIContentAdvisoryProvider()
                    AdvisoryBoard.USK -> USKContentAdvisoryProvider()
                    AdvisoryBoard.BBFC -> UKCountryContentAdvisoryProvider()
                    AdvisoryBoard.ZA -> ZACountryContentAdvisoryProvider()
                }
            }.takeUnless { it == null } ?: twoLineProvider
        }
    /**
     * Takes the board from ratingDetails and lets the two-line provider answer when it is null;
     * small defaults to false and is passed on unchanged.
     */
    public fun getRatingIconResource(
        context: Context,
        ratingDetails: RatingDetails,
        small: Boolean = false
    ): Int? = ratingDetails.advisoryBoard.let {
        getProvider(it).getRatingIconResource(context, ratingDetails, small)
    }

    /**
     * iconId is uppercased with Locale.US so the lookup does not depend on device language:
     * "violence" becomes "VIOLENCE", and "i" stays "I" even under a Turkish locale. advisoryBoard
     * is non-null here, so the null-board branch never applies.
     */
    public fun getAdvisoryIconResource(
        context: Context,
        advisoryBoard: AdvisoryBoard,
        iconId: String
    ): Int? = getProvider(advisoryBoard).getAdvisoryIconResource(context, iconId.uppercase(Locale.US))
}
