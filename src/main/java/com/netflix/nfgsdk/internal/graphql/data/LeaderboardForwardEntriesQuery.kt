/*
 * Defines an Apollo GraphQL query that pages forward through one leaderboard's entries, taking up
 * to `first` entries after the cursor `after`. The request object holds the variables and supplies
 * the operation text. It hands variable writing and response parsing to separate adapters: Apollo
 * calls `serializeVariables` when sending and `adapter()` when decoding. The response decodes into
 * a chain. `NetworkError` holds the wrapper `NoConnectionError`, which holds `JSONException` only
 * for an `NGPLeaderboard` result, and that in turn holds `AuthFailureError` with the entries
 * fragment. Every type compares by value, so equal requests or responses hash alike.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.b.GameTextLocale
import com.netflix.nfgsdk.internal.graphql.data.fragment.TimeoutError

import unnamed._u6e8u6e6u6e4

/**
 * `leaderboardName` is required (`ID!` in the document). `first` and `after` may be null, matching
 * the optional `Int` and `String` variables, so the first page is requested with `after` = null.
 */
class LeaderboardForwardEntriesQuery(
    val leaderboardName: String,
    val first: Int?,
    val after: String?
) : Query<LeaderboardForwardEntriesQuery.NetworkError> {
    /**
     * Leaderboard wrapper in the response. `__typename` records the concrete GraphQL type, and
     * `onNGPLeaderboard` is filled only when that type matches the `... on NGPLeaderboard` inline
     * fragment; otherwise it is null.
     */
    class NoConnectionError(
        val __typename: String,
        val onNGPLeaderboard: JSONException?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NoConnectionError) return false
            val that = other

            if (__typename != that.__typename) return false
            if (onNGPLeaderboard != that.onNGPLeaderboard) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            // A null `onNGPLeaderboard` adds 0, so two wrappers with the same typename and no
            // fragment data hash equally.
            result = 31 * result + (onNGPLeaderboard?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "NgpLeaderboard(" + "__typename=" + __typename + ", " + "onNGPLeaderboard=" +
                    onNGPLeaderboard + ")"
        }
    }

    /**
     * Fields selected inside the `NGPLeaderboard` inline fragment. `moreEntries` is nullable, so
     * callers must handle a leaderboard that returns a name but no entries connection.
     */
    class JSONException(
        val name: String,
        val moreEntries: AuthFailureError?,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is JSONException) return false
            val that = other

            if (name != that.name) return false
            if (moreEntries != that.moreEntries) return false

            return true
        }

        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + (moreEntries?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "OnNGPLeaderboard(" + "name=" + name + ", " + "moreEntries=" + moreEntries +
                    ")"
        }
    }

    /**
     * Connection holder: `__typename` precedes the spread `leaderboardEntries` fragment data. That
     * data is non-null, so `hashCode` uses it directly with no zero fallback.
     */
    class AuthFailureError(
        val __typename: String,
        val leaderboardEntries: TimeoutError
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AuthFailureError) return false
            val that = other

            if (__typename != that.__typename) return false
            if (leaderboardEntries != that.leaderboardEntries) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + leaderboardEntries.hashCode()
            return result
        }

        override fun toString(): String {
            return "MoreEntries(" + "__typename=" + __typename + ", " + "leaderboardEntries=" +
                    leaderboardEntries + ")"
        }
    }

    /**
     * Apollo decodes the response JSON through this adapter; `obj()` wraps it so a whole JSON
     * object is read into `NetworkError`.
     */
    override fun adapter(): Adapter<NetworkError> {
        return com.netflix.nfgsdk.internal.graphql.data.e.EventSender.NoConnectionError.obj()
    }

    /**
     * `moreEntries(first, after)` selects forward paging. The `pageInfo`, `publicUser`,
     * `leaderboardEntry` and `leaderboardEntries` fragments follow the query, so every spread it
     * uses is defined in the same document.
     */
    override fun document(): String {
        return "query LeaderboardMoreEntriesForward(\$leaderboardName: ID!, \$first: Int, " +
                "\$after: String) { ngpLeaderboard(leaderboardName: \$leaderboardName) { " +
                "__typename ... on NGPLeaderboard { name moreEntries(first: \$first, after: " +
                "\$after) { __typename ...leaderboardEntries } } } }  fragment pageInfo on " +
                "PageInfo { hasNextPage hasPreviousPage startCursor endCursor }  fragment " +
                "publicUser on NGPPlayer { id publicIdentity { __typename handle { fullHandle } " +
                "} }  fragment leaderboardEntry on NGPLeaderboard_Entry { " +
                "position rank statValue player { __typename ...publicUser } }  fragment " +
                "leaderboardEntries on NGPLeaderboard_EntriesConnection { pageInfo { " +
                "__typename ...pageInfo } edges { node { __typename ...leaderboardEntry } } }"
    }

    /**
     * Requests are equal only when all three variables match, nulls included, so a first-page
     * request (`after` = null) never equals a request carrying a cursor.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LeaderboardForwardEntriesQuery) return false
        val o = other

        if (this.leaderboardName != o.leaderboardName) return false
        if (this.first != o.first) return false
        if (this.after != o.after) return false

        return true
    }

    /**
     * Worked example: with `first` and `after` both null, each null adds 0 before the next
     * multiply by 31, so the result is 961 × `leaderboardName.hashCode()`.
     */
    override fun hashCode(): Int {
        var result = leaderboardName.hashCode()
        result = 31 * result + (first?.hashCode() ?: 0)
        result = 31 * result + (after?.hashCode() ?: 0)
        return result
    }

    /**
     * Operation id and name both come from the shared indexed string lookup rather than literals
     * here.
     */
    override fun id(): String = _u6e8u6e6u6e4.`_۟ۦۥ`(9018)

    override fun name(): String = _u6e8u6e6u6e4.`_۟ۦۥ`(9019)

    /**
     * Root field description used by Apollo's cache handling. Its name uses the same lookup index
     * as the backward query's `rootField`, and its selections come from a separate selection
     * table.
     */
    override fun rootField(): CompiledField {
        return CompiledField.Builder(name = _u6e8u6e6u6e4.`_۟ۦۥ`(2574), type = GameTextLocale.NoConnectionError.JSONException())
            .selections(selections = com.netflix.nfgsdk.internal.graphql.data.a.`Request$ResourceLocationType`.ParseError())
            .build()
    }

    /**
     * Variable writing is delegated to a serializer that receives this whole request, so a new
     * variable must also be written there.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        com.netflix.nfgsdk.internal.graphql.data.e.send.ParseError(writer, customScalarAdapters, this)
    }

    override fun toString(): String {
        return "LeaderboardMoreEntriesForwardQuery(" + "leaderboardName=" + leaderboardName + ", " +
                "first=" + first + ", " + "after=" + after + ")"
    }

    /**
     * Top-level response data. `ngpLeaderboard` is null whenever the response's `ngpLeaderboard`
     * field is null, so callers must check it before reaching the entries.
     */
    class NetworkError(
        val ngpLeaderboard: NoConnectionError?
    ) : Query.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NetworkError) return false
            val that = other

            if (ngpLeaderboard != that.ngpLeaderboard) return false

            return true
        }

        override fun hashCode(): Int {
            return ngpLeaderboard?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Data(" + "ngpLeaderboard=" + ngpLeaderboard + ")"
        }
    }

    companion object ParseError
}
