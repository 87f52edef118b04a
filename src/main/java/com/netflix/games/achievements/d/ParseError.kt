/*
 * Implements JSONException by building a helper from the GraphQL auth error and the connection
 * error, then running it to get each result. Until setGraphQlClient(authError) has been called, every
 * call skips the helpers and returns ERROR_PLATFORM_NOT_INITIALIZED results instead, so that
 * setter must run first.
 */
package com.netflix.games.achievements.d

import com.netflix.games.achievements.AchievementStatus
import com.netflix.games.achievements.db.AchievementEntry
import com.netflix.games.achievements.e.NoConnectionError as AchievementsNoConnectionError
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository as GraphQLAuthFailureError

// Used while no GraphQL client has been set: every entry fails as not initialized.
private fun List<AchievementEntry>.toNetworkErrors(): List<JSONException.UnlockResult> =
    map { JSONException.UnlockResult.Failure(AchievementStatus.ERROR_PLATFORM_NOT_INITIALIZED, it) }

internal class ParseError(private val connectionError: AchievementsNoConnectionError) : JSONException {

    /**
     * Starts as null. Each call checks whether it is set to choose between running a helper and
     * failing at once.
     */
    private var authError: GraphQLAuthFailureError? = null

    override suspend fun fetchUnlockResults(gamesApiId: String?, achievements: List<AchievementEntry>): List<JSONException.UnlockResult> {
        return authError?.let {
            com.netflix.games.achievements.d.NetworkError(gamesApiId, achievements, it, connectionError)
                .NoConnectionError()
        } ?: achievements.toNetworkErrors()
    }

    /**
     * A later call replaces the stored value. Nothing here sets it back to null.
     */
    override fun setGraphQlClient(authError: GraphQLAuthFailureError) {
        this.authError = authError
    }

    override suspend fun queueUnlockResults(gamesApiId: String?, errors: List<AchievementEntry>): List<JSONException.UnlockResult> {
        return authError?.let {
            com.netflix.games.achievements.d.AuthFailureError(gamesApiId, errors, it, connectionError)
                .unlockAchievements()
        } ?: errors.toNetworkErrors()
    }

    /**
     * When no auth error is set, this returns a single ERROR_PLATFORM_NOT_INITIALIZED result with
     * an empty list, not one result per entry.
     */
    override suspend fun fetchAchievements(gamesApiId: String?): JSONException.AchievementsResult {
        return authError?.let {
            com.netflix.games.achievements.d.NoConnectionError(gamesApiId, it, this.connectionError).JSONException()
        } ?: JSONException.AchievementsResult.Failure(AchievementStatus.ERROR_PLATFORM_NOT_INITIALIZED, emptyList())
    }
}
