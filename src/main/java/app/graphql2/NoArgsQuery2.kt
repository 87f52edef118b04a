/*
 * Describes a GraphQL query with no variables whose response ListDataAdapter parses into
 * ProgressSlotsData. It supplies a name and an id but no document text, and its root field pairs
 * the query root type with a nested selection set.
 */
package app.graphql2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.adapters2.ListDataAdapter
import app.graphql.input.QueryRootType
import app.graphql.selections2.NestedFieldSelections

class NoArgsQuery2 : Query<ProgressSlotsData> {
  /**
   * Always throws IllegalStateException, so the operation text can never be obtained from this
   * class.
   */
  override fun document(): String = error(StringDecoder.decode(""))

  override fun name(): String = StringDecoder.decode("")

  override fun id(): String = StringDecoder.decode("")

  override fun adapter(): Adapter<ProgressSlotsData> = ListDataAdapter.obj()

  // The query has no variables.
  override fun serializeVariables(writer: JsonWriter, adapters: CustomScalarAdapters) {
  }

  override fun rootField(): CompiledField {
    val builder = CompiledField.Builder(
      name = StringDecoder.decode(""),
      type = QueryRootType.type
    )
    return builder.selections(NestedFieldSelections.selections)
        .build()
  }
}
