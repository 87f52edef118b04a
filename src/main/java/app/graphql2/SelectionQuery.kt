/*
 * Defines a GraphQL query taking a required query string plus an optional limit and cursor, with
 * the response parsed by SelectionQueryAdapter. Two queries with the same three arguments are
 * equal and hash alike. serializeVariables writes the arguments as JSON name/value pairs, and
 * rootField supplies the query root type with the leaderboard selection set.
 */
package app.graphql2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.adapters2.SelectionQueryAdapter
import app.graphql.input.QueryRootType
import app.graphql.selections2.LeaderboardSelections
import unnamed.StringTable

class SelectionQuery(
  @JvmField val query: String,
  @JvmField val limit: Int?,
  @JvmField val cursor: String?
) : Query<Query.Data> {
  /**
   * Always throws IllegalStateException; only name and id describe the operation.
   */
  override fun document(): String = error(StringDecoder.decode(""))

  override fun name(): String = StringDecoder.decode("")

  override fun id(): String = StringDecoder.decode("")

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SelectionQuery) return false
    if (this.query != other.query) return false
    if (this.limit != other.limit) return false
    if (this.cursor != other.cursor) return false
    return true
  }

  override fun hashCode(): Int {
    var result = query.hashCode()
    // A null limit or cursor adds 0; a query hash of 3 with limit 4 and no cursor gives
    // (31*3+4)*31 = 3007.
    result = 31 * result + (limit?.hashCode() ?: 0)
    result = 31 * result + (cursor?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String = buildString {
    append(StringDecoder.decode(""))
    append(query)
    append(StringDecoder.decode(""))
    append(limit)
    append(StringDecoder.decode(""))
    append(cursor)
    append(')')
  }

  override fun adapter(): Adapter<Query.Data> = SelectionQueryAdapter.obj()

  /**
   * Writes names and values in pairs into a JSON object the caller has already opened; each name
   * must be followed by exactly one value, and a null limit or cursor is written as JSON null.
   */
  override fun serializeVariables(writer: JsonWriter, adapters: CustomScalarAdapters) {
    writer.name(StringDecoder.decode(""))
    StringAdapter.toJson(writer, adapters, query)
    writer.name(StringDecoder.decode(StringTable.get(9971)))
    NullableIntAdapter.toJson(writer, adapters, limit)
    writer.name(StringDecoder.decode(""))
    NullableStringAdapter.toJson(writer, adapters, cursor)
  }

  override fun rootField(): CompiledField {
    val builder = CompiledField.Builder(
      name = StringDecoder.decode(""),
      type = QueryRootType.type
    )
    return builder.selections(LeaderboardSelections.selections)
        .build()
  }
}
