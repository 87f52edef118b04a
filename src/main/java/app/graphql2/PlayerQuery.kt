/*
 * Describes an Apollo query taking a required playerId and optional limit and cursor, whose
 * response WrappedItemAdapter parses into LeaderboardData8. The root field's selections come from
 * PlayerQuerySelections. serializeVariables, equals, hashCode and toString all walk the three
 * fields in the same order: playerId, limit, cursor.
 */
package app.graphql2

import app.adapters2.WrappedItemAdapter
import app.graphql.input.QueryRootType
import app.graphql.selections2.PlayerQuerySelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import unnamed.StringTable

class PlayerQuery(
    val playerId: String,
    val limit: Int?,
    val cursor: String?,
) : Query<LeaderboardData8> {
  override fun adapter(): Adapter<LeaderboardData8> = WrappedItemAdapter.obj()

  /**
   * Requesting the query text always throws IllegalStateException, so callers have to identify the
   * operation through id() and name().
   */
  override fun document(): String = throw IllegalStateException(StringDecoder3.decodeString(""))

  override fun id(): String = StringDecoder3.decodeString("")

  override fun name(): String = StringDecoder3.decodeString("")

  override fun rootField(): CompiledField =
      CompiledField.Builder(StringDecoder3.decodeString(""), QueryRootType.type)
          .selections(PlayerQuerySelections.selections)
          .build()

  /**
   * Each writer.name call is followed by exactly one value write, which pairs the decoded names
   * with playerId, limit and cursor in turn. A null limit or cursor is written as JSON null by the
   * nullable adapters and is not left out.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name(StringDecoder3.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, playerId)
    // This name is first looked up in StringTable and the result is then decoded, unlike the other
    // two names.
    writer.name(StringDecoder3.decodeString(StringTable.lookup(9971)))
    NullableIntAdapter.toJson(writer, customScalarAdapters, limit)
    writer.name(StringDecoder3.decodeString(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, cursor)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PlayerQuery) return false

    if (playerId != other.playerId) return false
    if (limit != other.limit) return false
    if (cursor != other.cursor) return false

    return true
  }

  /**
   * Uses a 31-based combination in which null fields count as 0. If playerId hashes to 1, limit is
   * 10 and cursor is null, the steps are 1, then 31+10 = 41, then 41*31+0 = 1271.
   */
  override fun hashCode(): Int {
    var result = playerId.hashCode()
    result = 31 * result + (limit?.hashCode() ?: 0)
    result = 31 * result + (cursor?.hashCode() ?: 0)
    return result
  }

  /**
   * Decoded separators sit between the three values, and a null limit or cursor appears as "null".
   */
  override fun toString(): String =
      StringBuilder(StringDecoder3.decodeString(""))
          .append(playerId)
          .append(StringDecoder3.decodeString(""))
          .append(limit)
          .append(StringDecoder3.decodeString(""))
          .append(cursor)
          .append(')')
          .toString()

  companion object
}
