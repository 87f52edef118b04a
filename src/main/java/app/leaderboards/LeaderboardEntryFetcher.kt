/*
 * Looks up one leaderboard entry by id through the user agent's GraphQL repository and turns the
 * response into a LeaderboardEntryResult holding a RankedEntry and a LeaderboardStatus. fetchEntry
 * branches first on the leaderboard's typename and then on the entry's typename. It follows the
 * same typename-to-status mapping that LeaderboardResponseMapper uses for pages, and borrows that
 * mapper's toLong for the score. Log text and the log tag come from lateinit companion strings
 * that the companion's init block assigns before fetchEntry can read them.
 */
package app.leaderboards

import app.leaderboard2.RankedEntry

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.games.leaderboards.internal.LeaderboardStatus
import com.netflix.games.leaderboards.internal.Leaderboards
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent

/**
 * Holds no result state, so each fetchEntry call runs the lookup again for the same entryId.
 */
internal class LeaderboardEntryFetcher constructor(val userAgent: UserAgent, val entryId: String) {

    suspend fun fetchEntry(): Leaderboards.LeaderboardEntryResult {
        return try {
            val response = userAgent.getGraphQLRepository().query(app.graphql2.LookupQuery(entryId))
            // The cast expects the query data to be LeaderboardData9; any other type throws
            // ClassCastException, which the ApolloException handler below does not catch.
            val leaderboard = (response.dataAssertNoErrors as app.graphql2.LeaderboardData9).leaderboard
            // A null leaderboard yields a null typename and falls to the else branch, which logs
            // it and returns ERROR_UNKNOWN.
            when (leaderboard?.typename) {
                app.graphql.input.BasicFragmentObjectType.type.name -> {
                    val entry = leaderboard?.leaderboard?.entry
                    // Opaque guard: stateFlag starts above 5771, so this never runs
                    if (entry != null && stateFlag <= 5771) {
                        var step: Int
                        do {
                            step = stateFlag
                        } while (step + 169 != 52)
                        while (true) {
                            stateFlag = stateFlag + step + step
                        }
                    }
                    // PageInfoObjectType carries a ranked entry, ItemAdapter means the id was not
                    // found, and anything else, including a null entry, is logged as an unknown
                    // type.
                    when (entry?.__typename) {
                        app.graphql.input.PageInfoObjectType.type.name -> {
                            // A matching typename with no leaderboardEntry payload is reported as
                            // ERROR_UNKNOWN, not as ERROR_ENTRY_NOT_FOUND.
                            if (entry?.leaderboardEntry != null) {
                                // A non-numeric score makes toLong throw a plain Exception, which
                                // leaves this method because only ApolloException is caught.
                                Leaderboards.LeaderboardEntryResult(
                                    RankedEntry(
                                        rank = entry.leaderboardEntry.code,
                                        position = entry.leaderboardEntry.count,
                                        score = LeaderboardResponseMapper.toLong(entry.leaderboardEntry.value),
                                        playerId = entry.leaderboardEntry.detail.publicUser.name,
                                        playerName = entry.leaderboardEntry.detail.publicUser.details?.handle?.fullHandle
                                    ), LeaderboardStatus.OK
                                )
                            } else {
                                Leaderboards.LeaderboardEntryResult(null, LeaderboardStatus.ERROR_UNKNOWN)
                            }
                        }
                        app.graphql.input.ItemAdapter.type.name -> {
                            Leaderboards.LeaderboardEntryResult(null, LeaderboardStatus.ERROR_ENTRY_NOT_FOUND)
                        }
                        else -> {
                            Log.error(
                                logTag, "$unknownTypePrefix${entry?.__typename}"
                            )
                            Leaderboards.LeaderboardEntryResult(null, LeaderboardStatus.ERROR_UNKNOWN)
                        }
                    }
                }
                app.graphql.input.GameDetails.type.name -> {
                    Leaderboards.LeaderboardEntryResult(null, LeaderboardStatus.ERROR_UNKNOWN_LEADERBOARD)
                }
                else -> {
                    Log.error(logTag, "$unknownTypePrefix${leaderboard?.typename}")
                    Leaderboards.LeaderboardEntryResult(null, LeaderboardStatus.ERROR_UNKNOWN)
                }
            }
        } catch (apolloException: ApolloException) {
            Log.error(logTag, "$errorPrefix${apolloException.localizedMessage}")
            Leaderboards.LeaderboardEntryResult(null, LeaderboardStatus.ERROR_INTERNAL)
        }
    }

    companion object {
        private lateinit var userAgentName: String
        private lateinit var illegalStateMessage: String
        private lateinit var unknownTypePrefix: String
        private lateinit var logTag: String
        private lateinit var idName: String
        private lateinit var errorPrefix: String

        @JvmField
        var stateFlag = 5772

        /**
         * Runs when the companion is first initialized, so logTag and the prefixes are set before
         * fetchEntry reads them.
         */
        init {
            initStrings(false)
        }

        /**
         * Passing true runs the assignments twice, once through the nested call with false and
         * once here.
         */
        fun initStrings(p: Boolean) {
            if (p) initStrings(false)
            errorPrefix = SelectProfileCallbackAdapter.load("")
            idName = SelectProfileCallbackAdapter.load("")
            userAgentName = SelectProfileCallbackAdapter.load("")
            logTag = SelectProfileCallbackAdapter.load("")
            unknownTypePrefix = SelectProfileCallbackAdapter.load("")
            illegalStateMessage = SelectProfileCallbackAdapter.load("")
        }

    }
}
