/*
 * Describes a GraphQL query over a list of ids for the Apollo client. It supplies its id, name and
 * root field with selections, writes the ids as a variable, and hands responses to
 * ListHolderAdapter2 to build PublicUsersData. Equality and hashing depend on ids alone.
 */
package app.graphql2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

import app.adapters2.ListHolderAdapter2
import app.graphql.input.QueryRootType
import app.graphql.selections2.ListVariablesSelections

public data class ListVariablesQuery(
  @JvmField
  public val ids: List<String>,
) : Query<PublicUsersData> {
  override fun adapter(): Adapter<PublicUsersData> = ListHolderAdapter2.obj()

  /**
   * Always throws IllegalStateException through error(), so no query text can be read from this
   * object.
   */
  override fun document(): String = error(StringDecoder3.decodeString(""))

  /**
   * A non-query argument casts to null, which makes the comparison ids == null and gives false.
   */
  override fun equals(other: Any?): Boolean = ids == (other as? ListVariablesQuery)?.ids

  override fun hashCode(): Int = ids.hashCode()

  override fun id(): String = StringDecoder3.decodeString("")

  override fun name(): String = StringDecoder3.decodeString("")

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = StringDecoder3.decodeString(""),
    type = QueryRootType.type
  ).selections(ListVariablesSelections.root).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writes the variable's name first and then the ids as a JSON array; an empty list becomes [].
    writer.name(StringDecoder3.decodeString(""))
    StringAdapter.list().toJson(writer, customScalarAdapters, ids)
  }

  override fun toString(): String = buildString {
    append(StringDecoder3.decodeString("")).append(ids)
    append(')')
  }

  public companion object
}
