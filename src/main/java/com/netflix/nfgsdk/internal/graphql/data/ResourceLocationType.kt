/*
 * Defines an Apollo GraphQL query that pages backward through one leaderboard's entries, taking up
 * to `last` entries before the cursor `before`. The request holds the variables and the operation
 * text. It delegates variable writing to a serializer and response decoding to an adapter, which
 * Apollo calls when sending and receiving. The response shape matches the forward query, but the
 * nested names are assigned differently. `ParseError` is the data, `NetworkError` the leaderboard
 * wrapper, `AuthFailureError` the `NGPLeaderboard` fragment, and `NoConnectionError` the entries
 * connection. Do not match classes between the two queries by name. Every type compares and hashes
 * by value.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.b.GameTextLocale

import unnamed._u6e8u6e6u6e4

/**
 * `leaderboardName` is required (`ID!` in the document). `last` and `before` may be null, matching
 * the optional `Int` and `String` variables.
 */
class `Request$ResourceLocationType`(
    val leaderboardName: String,
    val last: Int?,
    val before: String?
) : Query<`Request$ResourceLocationType`.ParseError> {
    /**
     * Entries connection: `__typename` plus non-null `leaderboardEntries` fragment data. Because
     * that data is non-null, `hashCode` needs no zero fallback.
     */
    class NoConnectionError(
        val __typename: String,
        val leaderboardEntries: com.netflix.nfgsdk.internal.graphql.data.fragment.TimeoutError
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NoConnectionError) return false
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
     * Leaderboard wrapper. `onNGPLeaderboard` is non-null only when `__typename` matches the `...
     * on NGPLeaderboard` inline fragment, and null for any other returned type.
     */
    class NetworkError(
        val __typename: String,
        val onNGPLeaderboard: AuthFailureError?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NetworkError) return false
            val that = other

            if (__typename != that.__typename) return false
            if (onNGPLeaderboard != that.onNGPLeaderboard) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            // A null fragment adds 0, so wrappers with equal typenames and no fragment data hash
            // the same.
            result = 31 * result + (onNGPLeaderboard?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "NgpLeaderboard(" + "__typename=" + __typename + ", " + "onNGPLeaderboard=" +
                    onNGPLeaderboard + ")"
        }
    }

    /**
     * Fields selected inside the `NGPLeaderboard` fragment. `moreEntries` is nullable, so a named
     * leaderboard can come back without an entries connection.
     */
    class AuthFailureError(
        val name: String,
        val moreEntries: NoConnectionError?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AuthFailureError) return false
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
            return "OnNGPLeaderboard(" + "name=" + name + ", " + "moreEntries=" + moreEntries + ")"
        }
    }

    /**
     * Apollo decodes the response through this adapter; `obj()` wraps it so a whole JSON object
     * becomes a `ParseError`.
     */
    override fun adapter(): Adapter<ParseError> {
        return com.netflix.nfgsdk.internal.graphql.data.e.TimeoutError.AuthFailureError.obj()
    }

    /**
     * `moreEntries(last, before)` selects backward paging. The four trailing fragments are the
     * same as in the forward query, so both queries return identically shaped entries.
     */
    override fun document(): String {
        return "query LeaderboardMoreEntriesBackward(\$leaderboardName: ID!, \$last: Int, " +
                "\$before: String) { ngpLeaderboard(leaderboardName: \$leaderboardName) { " +
                "__typename ... on NGPLeaderboard { name moreEntries(last: \$last, before: " +
                "\$before) { __typename ...leaderboardEntries } } } }  fragment pageInfo on " +
                "PageInfo { hasNextPage hasPreviousPage startCursor endCursor }  fragment " +
                "publicUser on NGPPlayer { id publicIdentity { __typename handle { fullHandle } " +
                "} }  fragment leaderboardEntry on NGPLeaderboard_Entry { " +
                "position rank statValue player { __typename ...publicUser } }  fragment " +
                "leaderboardEntries on NGPLeaderboard_EntriesConnection { pageInfo { " +
                "__typename ...pageInfo } edges { node { __typename ...leaderboardEntry } } }"
    }

    /**
     * Equal only when all three variables match, nulls included. A backward request never equals a
     * forward one, since the class check fails first.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is `Request$ResourceLocationType`) return false
        val o = other

        if (this.leaderboardName != o.leaderboardName) return false
        if (this.last != o.last) return false
        if (this.before != o.before) return false

        return true
    }

    /**
     * Worked example: with `last` and `before` both null the result is 961 ×
     * `leaderboardName.hashCode()`, because each null contributes 0 before the next multiply by
     * 31.
     */
    override fun hashCode(): Int {
        var result = leaderboardName.hashCode()
        result = 31 * result + (last?.hashCode() ?: 0)
        result = 31 * result + (before?.hashCode() ?: 0)
        return result
    }

    /**
     * Operation id and name come from the shared indexed string lookup, using indices distinct
     * from the forward query's.
     */
    override fun id(): String {
        return _u6e8u6e6u6e4.`_۟ۦۥ`(9020)
    }

    override fun name(): String = _u6e8u6e6u6e4.`_۟ۦۥ`(9021)

    /**
     * Root field name and type are built exactly as in the forward query; only the selection table
     * differs.
     */
    override fun rootField(): CompiledField {
        return CompiledField.Builder(name = _u6e8u6e6u6e4.`_۟ۦۥ`(2574), type = GameTextLocale.NoConnectionError.JSONException())
            .selections(selections = com.netflix.nfgsdk.internal.graphql.data.a.values.ParseError())
            .build()
    }

    /**
     * Variable writing is delegated to a serializer that receives this request, so a variable
     * added to the constructor must also be written there.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        com.netflix.nfgsdk.internal.graphql.data.e.sendPriority.NoConnectionError(writer, customScalarAdapters, this)
    }

    override fun toString(): String {
        return "LeaderboardMoreEntriesBackwardQuery(" + "leaderboardName=" + leaderboardName +
                ", " + "last=" + last + ", " + "before=" + before + ")"
    }

    /**
     * Top-level response data; `ngpLeaderboard` is null whenever the response field is null, so
     * check it before reading entries.
     */
    class ParseError(
        val ngpLeaderboard: NetworkError?
    ) : Query.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ParseError) return false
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

    companion object JSONException
}
