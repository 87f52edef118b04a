/*
 * Builds a GraphQL query that takes one leaderboard name and fetches the current player's entry on
 * that leaderboard. The name is sent as the non-null $leaderboardName variable of type ID. The
 * document text also holds both fragments it spreads, publicUser nested inside leaderboardEntry,
 * so the request is complete on its own. adapter() parses the reply into Data, and the nested
 * types below mirror the selection set.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.b.GameTextLocale
import com.netflix.nfgsdk.internal.graphql.data.e.ServerError
import com.netflix.nfgsdk.internal.graphql.data.fragment.send
import java.io.IOException

import unnamed._u6e8u6e6u6e4

public class LeaderboardCurrentPlayerEntryQuery(
  public val leaderboardName: String,
) : Query<LeaderboardCurrentPlayerEntryQuery.Data> {
  override fun id(): String = _u6e8u6e6u6e4.`_۟ۦۥ`(9007)

  override fun document(): String =
      "query LeaderboardCurrentPlayerEntry(\$leaderboardName: ID!) { ngpLeaderboard(leaderboardName: \$leaderboardName) { __typename ... on NGPLeaderboard { name currentPlayerEntry { __typename ...leaderboardEntry } } } }  fragment publicUser on NGPPlayer { id publicIdentity { __typename handle { fullHandle } } }  fragment leaderboardEntry on NGPLeaderboard_Entry { position rank statValue player { __typename ...publicUser } }"

  override fun name(): String = _u6e8u6e6u6e4.`_۟ۦۥ`(9008)

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Hands the writer, the scalar adapters and this query to ServerError.JSONException to write
    // the variable. Because of @Throws, an IOException raised while writing reaches the caller.
    ServerError.JSONException(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> =
      com.netflix.nfgsdk.internal.graphql.data.e.Request.ParseError.obj()

  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = _u6e8u6e6u6e4.`_۟ۦۥ`(2574),
      type = GameTextLocale.NoConnectionError.JSONException(),
    )
    .selections(
      com.netflix.nfgsdk.internal.graphql.data.a.NoConnectionError.NetworkError()
    )
    .build()
  }

  override fun toString(): String = "LeaderboardCurrentPlayerEntryQuery(leaderboardName=$leaderboardName)"

  /**
   * The hash comes only from leaderboardName, which matches equals. Two queries for the same name
   * therefore hash alike and compare equal.
   */
  override fun hashCode(): Int {
    var result = leaderboardName.hashCode()
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LeaderboardCurrentPlayerEntryQuery) return false

    return leaderboardName == other.leaderboardName
  }

  /**
   * The field is nullable, so a reply with no leaderboard for the given name gives null here.
   */
  public data class Data(
    /**
     * Get the Leaderboard by name
     */
    public val ngpLeaderboard: NgpLeaderboard?,
  ) : Query.Data

  /**
   * __typename is always selected so the parser can tell the concrete type. onNGPLeaderboard is
   * filled only when that type is NGPLeaderboard and stays null for any other type.
   */
  public data class NgpLeaderboard(
    public val __typename: String,
    public val onNGPLeaderboard: OnNGPLeaderboard?,
  )

  public data class OnNGPLeaderboard(
    /**
     * The Leaderboard name
     */
    public val name: String,
    /**
     * The leaderboard entry for the current player
     */
    public val currentPlayerEntry: CurrentPlayerEntry?,
  )

  /**
   * Holds the entry's type name and the data selected by the leaderboardEntry fragment. That data
   * is typed as send and is null when the fragment does not apply.
   */
  public data class CurrentPlayerEntry(
    public val __typename: String,
    public val leaderboardEntry: send?,
  )

  public companion object
}
