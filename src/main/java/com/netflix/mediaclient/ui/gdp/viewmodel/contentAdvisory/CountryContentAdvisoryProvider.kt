/*
 * Contract for one board's icon lookups, returning a resource id or null for a rating or an
 * advisory id.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context

public interface CountryContentAdvisoryProvider {
  public fun getRatingIconResource(
    context: Context,
    ratingDetails: RatingDetails,
    small: Boolean = false,
  ): Int?

  public fun getAdvisoryIconResource(context: Context, id: String): Int?
}
