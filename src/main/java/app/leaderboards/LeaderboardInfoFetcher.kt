/*
 * Fetches summary information about one leaderboard and maps the GraphQL reply to an info result
 * with a status. fetchInfo sends a StringArgQuery through the user agent's repository and reads
 * the leaderboard's typename. For a found leaderboard that has a player count, it builds a
 * LeaderboardInfoImpl from the name, the count and optional recurring start and end strings. An
 * unknown leaderboard, an unexpected typename, missing fields and ApolloException each map to a
 * null info with a distinct status, and the shared guardCounter is only read or written inside the
 * guard branches.
 */
package app.leaderboards

import app.graphql.input.BasicFragmentObjectType
import app.graphql.input.GameDetails
import app.graphql2.StringArgQuery
import app.leaderboard2.LeaderboardInfoImpl
import com.apollographql.apollo3.exception.ApolloException
import com.netflix.games.leaderboards.internal.LeaderboardStatus
import com.netflix.games.leaderboards.internal.Leaderboards
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent

class LeaderboardInfoFetcher(
    val userAgent: UserAgent,
    val entryId: String,
) {
    companion object {
        @JvmField
        var guardCounter: Int = 7237

        // Stored encoded; decoded when the class is loaded.
        private val logPrefix: String = StringDecoder.decode("")
        private val errorPrefixInternal: String = StringDecoder.decode("")
        private val logTag: String = StringDecoder.decode("")
    }

    /**
     * The query and all mapping run inside one try, so an ApolloException from the request or from
     * dataAssertNoErrors becomes ERROR_INTERNAL instead of escaping the suspend call.
     */
    suspend fun fetchInfo(): Leaderboards.LeaderboardInfoResult {
        return try {
            val query = StringArgQuery(entryId)
            val response = userAgent.getGraphQLRepository().query(query)

            // When data is null, typename stays null and falls to the else branch of the when
            // below, which logs it and returns ERROR_UNKNOWN.
            val data = response.dataAssertNoErrors.leaderboard
            val typename: String?
            if (data != null) {
                typename = data.typename
                // Guard loop; never entered while guardCounter keeps its initial value.
                if ((guardCounter xor 0x1c45) != 0) {
                    while (true) {
                        val current = guardCounter
                        when (current + 91) {
                            28 -> {
                                while (true) {
                                    guardCounter = guardCounter + current + current
                                }
                            }
                            126 -> {
                                guardCounter %= 110
                                break
                            }
                            217 -> {
                                guardCounter = current % 83 % 65 * 52
                                guardCounter %= 110
                                break
                            }
                        }
                    }
                }
            } else {
                typename = null
            }
            val infoData = data?.leaderboard
            val totalPlayerEntries = infoData?.totalPlayerEntries

            when (typename) {
                BasicFragmentObjectType.type.name -> {
                    // A found leaderboard still needs both the inner leaderboard object and its
                    // totalPlayerEntries; if either is missing the result is ERROR_UNKNOWN with no
                    // info, never a partial record.
                    if (infoData == null || totalPlayerEntries == null) {
                        Leaderboards.LeaderboardInfoResult(
                            null,
                            LeaderboardStatus.ERROR_UNKNOWN,
                        )
                    } else {
                        // The start and end strings come from the first and second of
                        // recurringStateEntries through toString; both are null when
                        // recurringState or its entries are absent, which the info object accepts.
                        val recurringStartDate = infoData.recurringState?.recurringStateEntries?.first?.toString()
                        val recurringEndDate = infoData.recurringState?.recurringStateEntries?.second?.toString()
                        // Guard loop; never entered while guardCounter keeps its initial value.
                        if (recurringEndDate != null && (guardCounter xor 0x1c45) != 0) {
                            while (true) {
                                val current = guardCounter
                                if (current + 221 == 53) {
                                    guardCounter = current shr 54
                                }
                            }
                        }
                        // LeaderboardInfoImpl takes the name, total player entries, start and end
                        // in that order, and this value is what the branch returns with status OK.
                        val result = Leaderboards.LeaderboardInfoResult(
                            LeaderboardInfoImpl(
                                infoData.name,
                                totalPlayerEntries,
                                recurringStartDate,
                                recurringEndDate,
                            ),
                            LeaderboardStatus.OK,
                        )
                        // Guard loop; never entered while guardCounter keeps its initial value.
                        if (guardCounter <= 7236) {
                            while (true) {
                                val current = guardCounter
                                when (current + 156) {
                                    55 -> {
                                        while (true) {
                                            guardCounter = (guardCounter + current) * 55 shr 33
                                        }
                                    }
                                    145 -> {
                                        while (true) {
                                            guardCounter = guardCounter + current shr 120
                                        }
                                    }
                                }
                            }
                        }
                        result
                    }
                }

                // An unknown leaderboard is reported as ERROR_UNKNOWN_LEADERBOARD without any log
                // line, unlike unexpected typenames.
                GameDetails.type.name ->  Leaderboards.LeaderboardInfoResult(
                    null,
                    LeaderboardStatus.ERROR_UNKNOWN_LEADERBOARD,
                )
                else -> {
                    // Any other typename, null included, is logged with its value so the
                    // unexpected shape can be seen, then reported as ERROR_UNKNOWN.
                    Log.error(logTag, "$logPrefix$typename")
                    Leaderboards.LeaderboardInfoResult(
                        null,
                        LeaderboardStatus.ERROR_UNKNOWN,
                    )
                }
            }
        } catch (e: ApolloException) {
            // The exception's localized message is logged, and the caller receives a null info
            // with ERROR_INTERNAL rather than the exception.
            val message = "$errorPrefixInternal${e.localizedMessage}"
            Log.error(logTag, message)
            Leaderboards.LeaderboardInfoResult(
                null,
                LeaderboardStatus.ERROR_INTERNAL
            )
        }
    }
}
