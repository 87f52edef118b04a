/*
 * Loads one page of a named leaderboard around a cursor. The direction given at construction picks
 * one of two query types, both built from the same name, size and cursor. The chosen query runs
 * through the user agent, and its response data goes through LeaderboardMapper.JSONException into
 * a LeaderboardEntriesResponse, which is then unpacked into the public result. The fetcher keeps
 * no mutable state, so each call sends a fresh query.
 */
package com.netflix.nfgsdk.internal.leaderboard.e

import com.netflix.android.api.common.FetchDirection
import com.netflix.android.api.leaderboard.Leaderboards
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardForwardEntriesQuery
import com.netflix.nfgsdk.internal.graphql.data.`Request$ResourceLocationType` as LeaderboardBackwardEntriesQuery
import com.netflix.nfgsdk.internal.leaderboard.c.LeaderboardEntriesResponse
import com.netflix.nfgsdk.internal.leaderboard.e.LeaderboardMapper

class LeaderboardEntriesFetcher(
  private val leaderboardName: String,
  private val cursor: String,
  private val maxEntries: Int,
  private val direction: FetchDirection,
  private val userAgent: UserAgent
) {
  suspend fun fetchLeaderboardEntries(): Leaderboards.LeaderboardEntriesResult {
    val leaderboardEntriesResponse =
      if (direction == FetchDirection.AFTER) {
        fetchAfter()
      } else {
        fetchBefore()
      }

    // The public result takes the page first and the status second, the reverse of the response's
    // constructor order.
    return Leaderboards.LeaderboardEntriesResult(
      leaderboardEntriesResponse.page,
      leaderboardEntriesResponse.status,
    )
  }

  private suspend fun fetchAfter(): LeaderboardEntriesResponse {
    val query =
      LeaderboardForwardEntriesQuery(
        leaderboardName,
        maxEntries,
        cursor
      )

    // Runs the query through the user agent's GraphQL client
    val response = userAgent.getGraphQLRepository().query(query)

    // dataAssertNoErrors is read once for each argument. A null anywhere along either safe-call
    // chain passes null to the mapper instead of throwing.
    return LeaderboardMapper.JSONException(
      response.dataAssertNoErrors.JSONException()?.AuthFailureError(),
      response.dataAssertNoErrors.JSONException()?.NetworkError()?.JSONException()?.NoConnectionError()
    )
  }

  private suspend fun fetchBefore(): LeaderboardEntriesResponse {
    val query =
      LeaderboardBackwardEntriesQuery(
        leaderboardName,
        maxEntries,
        cursor
      )

    // Runs the query through the user agent's GraphQL client
    val response = userAgent.getGraphQLRepository().query(query)

    // The mapper call matches fetchAfter, but the getter chains reading the backward response data
    // differ.
    return LeaderboardMapper.JSONException(
      response.dataAssertNoErrors.AuthFailureError()?.NoConnectionError(),
      response.dataAssertNoErrors.AuthFailureError()?.ParseError()?.JSONException()?.AuthFailureError()
    )
  }
}
