/*
 * Maps leaderboard GraphQL results into LeaderboardResponse values holding a LeaderboardStatus
 * and, on success, a LeaderboardPageImpl page. Both public builders go through safeResolve, which
 * dispatches on the leaderboard typename and calls the supplied page builder only for
 * BasicFragmentObjectType. getPlayerLeaderboard adds a second dispatch on the player-centric
 * typename through resolveEntry. Page building copies the cursors and more-flags from pageInfo and
 * turns each matching edge into a RankedEntry. toStatus and toLong are shared helpers, and
 * LeaderboardEntryFetcher also calls toLong.
 */
package app.leaderboards

import app.leaderboard2.LeaderboardPageImpl
import app.leaderboard2.LeaderboardResponse
import app.leaderboard2.RankedEntry

import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.leaderboards.internal.LeaderboardEntry
import com.netflix.games.leaderboards.internal.LeaderboardStatus
import com.netflix.mediaclient.Log

object LeaderboardResponseMapper {
    private lateinit var notNumberMessage: String

    private lateinit var errorPrefix: String

    private lateinit var unknownTypePrefix: String

    private lateinit var resultLogPrefix: String

    private lateinit var logTag: String

    init {
        initStrings(false)
    }

    /**
     * The builder lambda is passed without being run, so the page is built only when typename
     * matches BasicFragmentObjectType.
     */
    fun getLeaderboard(typename: String?, leaderboardEntries: app.graphql.ItemsFragment?): LeaderboardResponse {
        return safeResolve(typename) {
            buildDefaultResult(leaderboardEntries)
        }
    }


    /**
     * typename decides whether a leaderboard exists; playerCentricTypeName then picks either a
     * page or one of the ERROR_ statuses.
     */
    fun getPlayerLeaderboard(
        typename: String?,
        playerCentricTypeName: String?,
        leaderboardEntries: app.graphql.ItemsFragment?
    ): LeaderboardResponse {
        return safeResolve(typename) {
            resolveEntry(playerCentricTypeName, leaderboardEntries)
        }
    }

    /**
     * Logs the message unconditionally; ApolloNetworkException maps to ERROR_NETWORK, and every
     * other Throwable, other ApolloExceptions included, maps to ERROR_INTERNAL.
     */
    fun toStatus(
        exception: Throwable,
    ): LeaderboardStatus {
        Log.error(logTag, "$errorPrefix${exception.localizedMessage}")
        val status = LeaderboardStatus.ERROR_INTERNAL

        return if (exception is ApolloNetworkException) {
            LeaderboardStatus.ERROR_NETWORK
        } else {
            status
        }
    }

    private fun safeResolve(
        typename: String?,
        leaderboardEntriesBuilder: () -> LeaderboardResponse,
    ): LeaderboardResponse {
        // The builder runs inside the try, so an ApolloException thrown while building also
        // becomes ERROR_INTERNAL. Other exceptions, such as the one toLong throws, reach the
        // caller. Every returned value, error statuses included, is logged at debug level.
        return try {
            val value = resolveByTypename(typename, leaderboardEntriesBuilder)
            Log.debug(logTag, "$resultLogPrefix$value")
            value
        } catch (apolloException: ApolloException) {
            Log.error(
                logTag,
                "$errorPrefix${apolloException.localizedMessage}"
            )
            LeaderboardResponse(LeaderboardStatus.ERROR_INTERNAL, null)
        }
    }

    private fun resolveByTypename(
        typename: String?,
        leaderboardEntriesBuilder: () -> LeaderboardResponse,
    ): LeaderboardResponse {
        // A null typename matches no branch, so it is logged as unknown and gives ERROR_UNKNOWN.
        return when (typename) {
            app.graphql.input.BasicFragmentObjectType.type.name -> {
                leaderboardEntriesBuilder()
            }

            app.graphql.input.GameDetails.type.name -> {
                LeaderboardResponse(
                    LeaderboardStatus.ERROR_UNKNOWN_LEADERBOARD,
                    null
                )
            }

            else -> {
                Log.error(logTag, "$unknownTypePrefix$typename")
                LeaderboardResponse(LeaderboardStatus.ERROR_UNKNOWN, null)
            }
        }
    }

    private fun buildResult(leaderboardEntries: app.graphql.ItemsFragment?): LeaderboardResponse {
        // With no page info, both cursors are null and both more-flags are false, while edges are
        // still mapped from items.
        val entries = leaderboardEntries?.node?.pageInfo

        return LeaderboardResponse(
            LeaderboardStatus.OK,
            LeaderboardPageImpl(
                startCursor = entries?.label,
                endCursor = entries?.value,
                moreBeforeStart = entries?.enabled ?: false,
                moreAfterEnd = entries?.selected ?: false,
                entries = mapEdges(leaderboardEntries?.items)
            )
        )
    }

    private fun buildDefaultResult(v: app.graphql.ItemsFragment?): LeaderboardResponse {
        return buildResult(v)
    }

    /**
     * A null list gives an empty list. An edge whose node typename is not PageInfoObjectType is
     * skipped without logging, so the result can be shorter than the input, in the same order;
     * three edges with one of another type yield two entries.
     */
    private fun mapEdges(edges: List<app.graphql.NodeHolder>?): List<LeaderboardEntry> {
        if (edges == null) {
            return emptyList()
        }
        val ranked = ArrayList<LeaderboardEntry>()
        for (edge in edges) {
            if (edge.node.typename == app.graphql.input.PageInfoObjectType.type.name) {
                ranked.add(
                    RankedEntry(
                        rank = edge.node.leaderboardEntry.code,
                        position = edge.node.leaderboardEntry.count,
                        score = toLong(edge.node.leaderboardEntry.value),
                        playerId = edge.node.leaderboardEntry.detail.publicUser.name,
                        playerName = edge.node.leaderboardEntry.detail.publicUser.details?.handle?.fullHandle
                    )
                )
            }
        }
        return ranked
    }

    private fun resolveEntry(
        entryTypeName: String?,
        leaderboardEntries: app.graphql.ItemsFragment?,
    ): LeaderboardResponse {
        // Only PlayerCentricEntriesType produces a page. The three known error types map to their
        // own statuses, and any other name, null included, is logged and gives ERROR_UNKNOWN.
        return when (entryTypeName) {
            app.graphql.input.PlayerCentricEntriesType.type.name -> {
                buildDefaultResult(leaderboardEntries)
            }

            app.graphql.input.ItemAdapter.type.name -> {
                LeaderboardResponse(LeaderboardStatus.ERROR_ENTRY_NOT_FOUND, null)
            }

            app.graphql.input.NonRecurringLeaderboardType.type.name -> {
                LeaderboardResponse(LeaderboardStatus.ERROR_LEADERBOARD_NON_RECURRING, null)
            }

            app.graphql.input.VersionNotFoundType.type.name -> {
                LeaderboardResponse(LeaderboardStatus.ERROR_VERSION_NOT_FOUND, null)
            }

            else -> {
                Log.error(logTag, "$unknownTypePrefix$entryTypeName")
                LeaderboardResponse(LeaderboardStatus.ERROR_UNKNOWN, null)
            }
        }

    }

    /**
     * Assigns the lateinit fields, and two load results are discarded. Passing true repeats every
     * load through the nested call.
     */
    fun initStrings(p: Boolean) {
        if (p) initStrings(false)
        errorPrefix = SelectProfileCallbackAdapter.load("")
        unknownTypePrefix = SelectProfileCallbackAdapter.load("")
        resultLogPrefix = SelectProfileCallbackAdapter.load("")
        SelectProfileCallbackAdapter.load("")
        SelectProfileCallbackAdapter.load("")
        notNumberMessage = SelectProfileCallbackAdapter.load("")
        logTag = SelectProfileCallbackAdapter.load("")
    }

    /**
     * Only the first argument is read. An empty call throws NoSuchElementException from first(),
     * and a first argument that is not a Number throws Exception with notNumberMessage.
     * Number.toLong truncates, so a Double 12.9 becomes 12.
     */
    fun toLong(vararg any: Any?): Long {
        val lineValue = any.first()
        if (lineValue is Number) return lineValue.toLong()
        throw Exception(notNumberMessage)
    }
}
