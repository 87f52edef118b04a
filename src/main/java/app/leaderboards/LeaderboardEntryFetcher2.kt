/*
 * Looks up one leaderboard entry by id and turns the GraphQL reply into an entry result with a
 * status. fetchEntry sends a StringVariableQuery through the user agent's repository. It then
 * branches on the previous occurrence's typename, and then on the current player's typename, and
 * builds a RankedEntry only when both match and an entry is present. Every other outcome yields a
 * null entry with its own status, and an ApolloException becomes ERROR_INTERNAL.
 */
package app.leaderboards

import app.graphql.input.BasicFragmentObjectType
import app.graphql.input.GameDetails
import app.graphql.input.ItemAdapter
import app.graphql.input.PageInfoObjectType
import app.graphql2.StringVariableQuery
import app.leaderboard2.RankedEntry
import com.apollographql.apollo3.exception.ApolloException
import com.netflix.games.leaderboards.internal.LeaderboardStatus
import com.netflix.games.leaderboards.internal.Leaderboards
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent

class LeaderboardEntryFetcher2(
    val userAgent: UserAgent,
    val entryId: String,
)  {
    private companion object {
        // Stored encoded; decoded when the class is loaded.
        private val errorPrefixInternal: String = StringDecoder.decode("")
        private val logPrefix: String = StringDecoder.decode("")
        private val logTag: String = StringDecoder.decode("")
    }

    suspend fun fetchEntry(): Leaderboards.LeaderboardEntryResult {
        return try {
            val query = StringVariableQuery(entryId)
            val response = userAgent.getGraphQLRepository().query(query)
            val previousOccurrence = response.dataAssertNoErrors.previousOccurrence

            // A found leaderboard is BasicFragmentObjectType and an unknown one is GameDetails;
            // any other typename goes to the logging else branch and returns ERROR_UNKNOWN, and so
            // does null, which a missing previous occurrence produces.
            when (val leaderboardType = previousOccurrence?.typename) {
                BasicFragmentObjectType.type.name -> {

                    // Within a found leaderboard, PageInfoObjectType means the player has an
                    // entry, ItemAdapter means no entry exists, and any other or null typename is
                    // logged as unexpected.
                    when (val playerType = previousOccurrence?.leaderboard?.currentPlayer?.typename) {
                        PageInfoObjectType.type.name -> {
                            val player = previousOccurrence?.leaderboard?.currentPlayer?.leaderboardEntry
                            if (player != null) {
                                // Fields are passed in order: count, code, value converted through
                                // LeaderboardResponseMapper.toLong, the public user name, and the
                                // full handle, which stays null when details or handle is absent.
                                val entry = RankedEntry(
                                    player.count,
                                    player.code,
                                    LeaderboardResponseMapper.toLong(player.value),
                                    player.detail.publicUser.name,
                                    player.detail.publicUser.details?.handle?.fullHandle
                                )
                                Leaderboards.LeaderboardEntryResult(
                                    entry,
                                    LeaderboardStatus.OK
                                )
                            } else {
                                // no leaderboard entry returned
                                Leaderboards.LeaderboardEntryResult(
                                    null,
                                    LeaderboardStatus.ERROR_UNKNOWN,
                                )
                            }
                        }

                        ItemAdapter.type.name -> {
                            Leaderboards.LeaderboardEntryResult(
                                null,
                                LeaderboardStatus.ERROR_ENTRY_NOT_FOUND
                            )
                        }

                        else -> {
                            Log.error(logTag, "$logPrefix$playerType")
                            Leaderboards.LeaderboardEntryResult(
                                null,
                                LeaderboardStatus.ERROR_UNKNOWN
                            )
                        }
                    }
                }
                GameDetails.type.name ->    { Leaderboards.LeaderboardEntryResult(
                    null,
                    LeaderboardStatus.ERROR_UNKNOWN_LEADERBOARD
                ) }
                else -> {
                    Log.error(logTag, "$logPrefix$leaderboardType")
                    Leaderboards.LeaderboardEntryResult(
                        null,
                        LeaderboardStatus.ERROR_UNKNOWN
                    )
                }
            }
        } catch (e: ApolloException) {
            // Only ApolloException is caught; its message is logged and the caller gets
            // ERROR_INTERNAL, while other exception types still propagate.
            val message = "$errorPrefixInternal${e.localizedMessage}"
            Log.error(logTag, message)
            Leaderboards.LeaderboardEntryResult(
                null,
                LeaderboardStatus.ERROR_INTERNAL
            )
        }
    }
}
