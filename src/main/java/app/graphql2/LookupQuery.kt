/*
 * Apollo query that sends one string variable and decodes its response into LeaderboardData9
 * through an object adapter. Its id, name and root field name come from decoded strings, and the
 * root field pairs the query root type with a fixed selection set. Equality and hash are by the
 * variable alone.
 */
package app.graphql2

import app.adapters2.WrappedNestedObjectAdapter
import app.codec.StringCodec
import app.graphql.input.QueryRootType
import app.graphql.selections2.LookupSelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class LookupQuery(
    @JvmField val key: String
) : Query<LeaderboardData9> {
  override fun id(): String = StringDecoder3.decode("")

  override fun name(): String = StringDecoder3.decode("")

  /**
   * Never returns: error throws IllegalStateException carrying the decoded message.
   */
  override fun document(): String = error(StringDecoder3.decode(""))

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writes one name/value pair, so the writer must already be inside an open JSON object.
    writer.name(StringDecoder3.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, key)
  }

  override fun adapter(): Adapter<LeaderboardData9> = WrappedNestedObjectAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(StringDecoder3.decode(""), QueryRootType.type).selections(LookupSelections.selections).build()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LookupQuery) return false
    if (!key.equals(other.key)) return false
    return true
  }

  override fun hashCode(): Int {
    return key.hashCode()
  }

  override fun toString(): String {
    return StringCodec.appendChar(StringBuilder(StringDecoder3.decode("")), key, ')')
  }

  companion object
}
