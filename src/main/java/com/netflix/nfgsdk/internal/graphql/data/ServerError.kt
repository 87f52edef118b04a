/*
 * Models a GraphQL query, through Apollo's Query interface, that fetches one leaderboard by name
 * along with up to a given number of its top entries. The outer class holds the two variables. It
 * supplies the operation document, the variable writer, the root field and the response adapter
 * that Apollo uses to send the request and parse the reply. The reply becomes a chain of nested
 * holders: data root, then optional leaderboard, then optional NGPLeaderboard fragment, then
 * optional top entries wrapping the shared leaderboardEntries fragment.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.Request
import com.netflix.nfgsdk.internal.graphql.data.b.GameTextLocale
import com.netflix.nfgsdk.internal.graphql.data.e.ExtLogger
import com.netflix.nfgsdk.internal.graphql.data.e.canSendEvent
import java.io.IOException
import unnamed._u6e8u6e6u6e4

/**
 * The two constructor values become $leaderboardName and $maxEntries in OPERATION_DOCUMENT, and
 * maxEntries feeds topEntries(first:), so it caps how many entries come back.
 */
class ServerError(
  private val leaderboardName: String,
  private val maxEntries: Int,
) : Query<ServerError.NoConnectionError> {
  fun NetworkError(): Int = maxEntries

  fun ParseError(): String = leaderboardName

  override fun id(): String = _u6e8u6e6u6e4.`_۟ۦۥ`(9022)

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = _u6e8u6e6u6e4.`_۟ۦۥ`(9023)

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writing the variables is handed to a helper that receives this query, and the JSON it writes
    // has to use the variable names declared in OPERATION_DOCUMENT.
    ExtLogger.AuthFailureError(writer, customScalarAdapters, this)
  }

  /**
   * obj() turns the generated adapter into one for a JSON object, which is how the response data
   * object is read into NoConnectionError.
   */
  override fun adapter(): Adapter<NoConnectionError> = canSendEvent.AuthFailureError.obj()

  // Root field of the query type with the generated selection set.
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = _u6e8u6e6u6e4.`_۟ۦۥ`(2574),
    type = GameTextLocale.NoConnectionError.JSONException()
  ).selections(Request.NetworkError())
      .build()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ServerError) return false
    if (leaderboardName != other.leaderboardName) return false
    return maxEntries == other.maxEntries
  }

  /**
   * Uses the same two values as equals, so equal queries hash alike; for example leaderboardName
   * "a" (hash 97) and maxEntries 10 give 97 * 31 + 10 = 3017.
   */
  override fun hashCode(): Int = leaderboardName.hashCode() * 31 + maxEntries.hashCode()

  override fun toString(): String =
      "LeaderboardTopEntriesQuery(leaderboardName=" + leaderboardName + ", maxEntries=" + maxEntries + ")"

  /**
   * Data root; ngpLeaderboard is nullable, so callers must handle a reply with no leaderboard.
   */
  class NoConnectionError(
    private val ngpLeaderboard: AuthFailureError?,
  ) : Query.Data {
    fun AuthFailureError(): AuthFailureError? = ngpLeaderboard

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NoConnectionError) return false
      return ngpLeaderboard == other.ngpLeaderboard
    }

    override fun hashCode(): Int = ngpLeaderboard?.hashCode() ?: 0

    override fun toString(): String = "Data(ngpLeaderboard=" + ngpLeaderboard + ")"
  }

  /**
   * __typename names the concrete type the server returned, and onNGPLeaderboard is filled only
   * when that type matches the inline fragment on NGPLeaderboard.
   */
  class AuthFailureError(
    private val __typename: String,
    private val onNGPLeaderboard: JSONException?,
  ) {
    fun AuthFailureError(): JSONException? = onNGPLeaderboard

    fun NoConnectionError(): String = __typename

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AuthFailureError) return false
      if (__typename != other.__typename) return false
      return onNGPLeaderboard == other.onNGPLeaderboard
    }

    override fun hashCode(): Int = __typename.hashCode() * 31 + (onNGPLeaderboard?.hashCode() ?: 0)

    override fun toString(): String =
        "NgpLeaderboard(__typename=" + __typename + ", onNGPLeaderboard=" + onNGPLeaderboard + ")"
  }

  class JSONException(
    private val name: String,
    private val topEntries: ParseError?,
  ) {
    fun AuthFailureError(): ParseError? = topEntries

    fun ParseError(): String = name

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is JSONException) return false
      if (name != other.name) return false
      return topEntries == other.topEntries
    }

    override fun hashCode(): Int = name.hashCode() * 31 + (topEntries?.hashCode() ?: 0)

    override fun toString(): String = "OnNGPLeaderboard(name=" + name + ", topEntries=" + topEntries + ")"
  }

  /**
   * leaderboardEntries is the separate fragment type, so page info and edges are read through it,
   * not through fields here.
   */
  class ParseError(
    private val __typename: String,
    private val leaderboardEntries: com.netflix.nfgsdk.internal.graphql.data.fragment.TimeoutError,
  ) {
    fun AuthFailureError(): String = __typename

    fun JSONException(): com.netflix.nfgsdk.internal.graphql.data.fragment.TimeoutError = leaderboardEntries

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ParseError) return false
      if (__typename != other.__typename) return false
      return leaderboardEntries == other.leaderboardEntries
    }

    override fun hashCode(): Int = __typename.hashCode() * 31 + leaderboardEntries.hashCode()

    override fun toString(): String =
        "TopEntries(__typename=" + __typename + ", leaderboardEntries=" + leaderboardEntries + ")"
  }

  companion object NetworkError {
    /**
     * The query text declares both variables non-null (ID! and Int!) and defines every fragment it
     * spreads, since a spread of an undefined fragment makes the document invalid.
     */
    const val OPERATION_DOCUMENT: String =
        "query LeaderboardTopEntries(\$leaderboardName: ID!, \$maxEntries: Int!) { ngpLeaderboard(leaderboardName: \$leaderboardName) { __typename ... on NGPLeaderboard { name topEntries(first: \$maxEntries) { __typename ...leaderboardEntries } } } }  fragment pageInfo on PageInfo { hasNextPage hasPreviousPage startCursor endCursor }  fragment publicUser on NGPPlayer { id publicIdentity { __typename handle { fullHandle } } }  fragment leaderboardEntry on NGPLeaderboard_Entry { position rank statValue player { __typename ...publicUser } }  fragment leaderboardEntries on NGPLeaderboard_EntriesConnection { pageInfo { __typename ...pageInfo } edges { node { __typename ...leaderboardEntry } } }"
  }
}
