/*
 * The two public resolvers pass a typename and a payload to resolveSafely, which calls
 * resolveType. A found typename runs the caller's block, an unknown-leaderboard typename gives
 * ERROR_UNKNOWN_LEADERBOARD, and any other typename is logged as ERROR_UNKNOWN. The caller's
 * blocks end in toResult, which builds an OK result whose entry list comes from toEntries.
 * NetworkError turns a thrown error into a status, and the Long converter is also called by the
 * current-player entry parser in the same package. The companion holds no mutable state, so its
 * functions can be called in any order.
 */
package com.netflix.nfgsdk.internal.leaderboard.e

import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.android.api.leaderboard.LeaderboardEntry
import com.netflix.android.api.leaderboard.LeaderboardStatus
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.graphql.data.b.Platform
import com.netflix.nfgsdk.internal.graphql.data.b.getCurrentTimeInMs
import com.netflix.nfgsdk.internal.graphql.data.b.getLoggingSchema
import com.netflix.nfgsdk.internal.graphql.data.b.getPlatform
import com.netflix.nfgsdk.internal.graphql.data.b.getSequence
import com.netflix.nfgsdk.internal.graphql.data.fragment.TimeoutError
import com.netflix.nfgsdk.internal.graphql.data.valueOf

import unnamed._u6e8u6e6u6e4

/**
 * Helpers that bridge Apollo GraphQL responses to the SDK's leaderboard result models.
 *
 * No additional HTTP round-trips are required: the parsers here map data that was already fetched
 * by Apollo into the SDK's own domain objects.
 */
internal class LeaderboardMapper {
    companion object JSONException {
        /**
         * Converts the first of [value], a custom scalar that arrives as [Any], to a [Long],
         * throwing if it is not numeric.
         */
        fun JSONException(vararg value: Any?): Long {
            // value.first() throws NoSuchElementException when no argument is passed, and only the
            // first argument is read. For example, an Int 42 becomes 42L and a Double 3.9 is
            // truncated to 3L, while a String "42" is not a Number and throws.
            val first = value.first()
            when (first) {
                is Number -> {
                    return first.toLong()
                }

                else -> throw Exception(_u6e8u6e6u6e4.`_۟ۦۥ`(9394))
            }
        }

        // Shared helper to wrap (typename + fallback block) with exception handling/logging
        private fun resolveSafely(
            typename: String?,
            buildFallback: () -> com.netflix.nfgsdk.internal.leaderboard.c.AuthFailureError,
        ): com.netflix.nfgsdk.internal.leaderboard.c.AuthFailureError = try {
            // Exceptions thrown inside the caller's block also surface here, but only
            // ApolloException becomes ERROR_INTERNAL; other types, such as the Long converter's,
            // propagate.
            val result = resolveType(typename, buildFallback)
            // The resolved result is logged on every non-throwing path, including the error
            // statuses chosen by resolveType.
            Log.debug(_u6e8u6e6u6e4.`_۟ۦۥ`(9393), _u6e8u6e6u6e4.`_۟ۦۥ`(4485) + result)
            result
        } catch (err: ApolloException) {
            Log.error(_u6e8u6e6u6e4.`_۟ۦۥ`(9393), _u6e8u6e6u6e4.`_۟ۦۥ`(7757) + err.localizedMessage)
            com.netflix.nfgsdk.internal.leaderboard.c
                .AuthFailureError(LeaderboardStatus.ERROR_INTERNAL)
        }

        /** Resolves a player-leaderboard response from the unified Apollo response. */
        fun NoConnectionError(
            typename: String?,
            data: valueOf.NoConnectionError?
        ): com.netflix.nfgsdk.internal.leaderboard.c.AuthFailureError = resolveSafely(typename) {
            // The inner typename separates a player's entry from a missing one. A null data makes
            // this value null and routes it to else, so the !! below runs only on a non-null
            // payload.
            when (data?.AuthFailureError()) {
                getPlatform.AuthFailureError.ParseError().name ->
                    toResult(data!!.ParseError())
                getLoggingSchema.ParseError.ParseError().name ->
                    com.netflix.nfgsdk.internal.leaderboard.c
                        .AuthFailureError(LeaderboardStatus.ERROR_ENTRY_NOT_FOUND)
                else -> {
                    Log.error(_u6e8u6e6u6e4.`_۟ۦۥ`(9393), UNKNOWN_TYPENAME + data?.AuthFailureError())
                    com.netflix.nfgsdk.internal.leaderboard.c
                        .AuthFailureError(LeaderboardStatus.ERROR_UNKNOWN)
                }
            }
        }

        /** Resolves a leaderboard response from its [TimeoutError] fragment. */
        fun JSONException(
            typename: String?,
            data: TimeoutError?
        ): com.netflix.nfgsdk.internal.leaderboard.c.AuthFailureError = resolveSafely(typename) {
            // There is no inner typename check here, and a null fragment still yields OK with null
            // fields and an empty entry list.
            toResult(data)
        }

        private fun toEntries(items: List<TimeoutError.ParseError>?): List<LeaderboardEntry> {
            if (items == null) {
                return emptyList()
            }
            // mapNotNull drops every item whose typename is not the entry type and keeps the rest
            // in server order; for example, three items with a non-entry in the middle give a
            // two-entry list.
            return items.mapNotNull { item ->
                if (item.NetworkError().NoConnectionError() == Platform.JSONException
                    .ParseError()
                    .name
                ) {
                    val entry = item.NetworkError().AuthFailureError()
                    // Fields are passed by position in the same order as in the current-player
                    // entry, with the third converted to Long.
                    com.netflix.nfgsdk.internal.leaderboard.c.NoConnectionError(
                        entry.JSONException(),
                        entry.NetworkError(),
                        JSONException(entry.AuthFailureError()),
                        entry.NoConnectionError().ParseError().JSONException(),
                        entry
                            .NoConnectionError()
                            .ParseError()
                            .NetworkError()
                            ?.NetworkError()
                            ?.AuthFailureError(),
                    )
                } else {
                    null
                }
            }
        }

        private fun toResult(data: TimeoutError?): com.netflix.nfgsdk.internal.leaderboard.c.AuthFailureError {
            // Missing leaderboard data gives null for the first two fields and false for both
            // flags, so the result object itself is never null.
            val lb = data?.NetworkError()?.JSONException()
            return com.netflix.nfgsdk.internal.leaderboard.c.AuthFailureError(
                LeaderboardStatus.OK,
                com.netflix.nfgsdk.internal.leaderboard.c.NetworkError(
                    lb?.ParseError(),
                    lb?.JSONException(),
                    lb?.NetworkError() ?: false,
                    lb?.AuthFailureError() ?: false,
                    toEntries(data?.JSONException()),
                ),
            )
        }

        private fun resolveType(
            typename: String?,
            buildFallback: () -> com.netflix.nfgsdk.internal.leaderboard.c.AuthFailureError
        ): com.netflix.nfgsdk.internal.leaderboard.c.AuthFailureError = when (typename) {
            // Only this typename invokes buildFallback, so the payload is parsed lazily and never
            // touched for any other typename.
            getCurrentTimeInMs.JSONException.JSONException().name -> buildFallback()

            getSequence.JSONException.ParseError().name ->
                com.netflix.nfgsdk.internal.leaderboard.c
                    .AuthFailureError(LeaderboardStatus.ERROR_UNKNOWN_LEADERBOARD)

            else -> {
                // A null typename also lands here and is logged as the text "null" after the
                // prefix.
                Log.error(TAG, UNKNOWN_TYPENAME + typename)
                com.netflix.nfgsdk.internal.leaderboard.c.AuthFailureError(LeaderboardStatus.ERROR_UNKNOWN)
            }
        }

        /**
         * Accepts any Throwable, logs its message and separates only network failures. An
         * ApolloNetworkException gives ERROR_NETWORK, and every other type, including other
         * ApolloException subclasses, gives ERROR_INTERNAL.
         */
        fun NetworkError(err: Throwable): LeaderboardStatus {
            val errorMessage = _u6e8u6e6u6e4.`_۟ۦۥ`(7757) + err.localizedMessage
            Log.error(_u6e8u6e6u6e4.`_۟ۦۥ`(9393), errorMessage)
            return if (err is ApolloNetworkException) {
                LeaderboardStatus.ERROR_NETWORK
            } else {
                LeaderboardStatus.ERROR_INTERNAL
            }
        }
        private const val TAG = "nf_leaderboard_utils"
        /**
         * This prefix goes before the offending typename both in resolveType and in the player
         * resolver's else branch.
         */
        private const val UNKNOWN_TYPENAME = "Unknown typename: "
    }
}
