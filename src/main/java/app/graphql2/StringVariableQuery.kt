/*
 * Describes a GraphQL query with one string variable for the Apollo client. It names itself,
 * builds its root field from StringVariableSelections, writes value as the variable, and parses
 * responses into PreviousOccurrenceData2 through DataAdapter. Equality and hashing depend on value
 * alone.
 */
package app.graphql2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import app.adapters2.DataAdapter
import app.graphql.input.QueryRootType
import app.graphql.selections2.StringVariableSelections

public data class StringVariableQuery(
  @JvmField
  public val value: String,
) : Query<PreviousOccurrenceData2> {
  override fun adapter(): Adapter<PreviousOccurrenceData2> = DataAdapter.obj()

  /**
   * Always throws IllegalStateException, so callers cannot get query text from here.
   */
  override fun document(): String = error(StringDecoder3.decodeString(""))

  /**
   * Anything that is not a StringVariableQuery compares value against null and is unequal, since
   * value is non-null.
   */
  override fun equals(other: Any?): Boolean = value == (other as? StringVariableQuery)?.value

  override fun hashCode(): Int = value.hashCode()

  override fun id(): String = StringDecoder3.decodeString("")

  override fun name(): String = StringDecoder3.decodeString("")

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = StringDecoder3.decodeString(""),
    type = QueryRootType.type
  ).selections(StringVariableSelections.root).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writes the variable name, then value as one JSON string.
    writer.name(StringDecoder3.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value)
  }

  override fun toString(): String = buildString {
    append(StringDecoder3.decodeString("")).append(value)
    append(')')
  }

  public companion object
}
