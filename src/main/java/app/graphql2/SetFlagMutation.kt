/*
 * Defines an Apollo mutation with one boolean variable that returns SuggestHandleData, parsed by
 * SingleItemAdapter wrapped with obj(). StringDecoder3 supplies the operation name, the id and the
 * root field name. The root type comes from MutationRootType and the selections from
 * RootSelections. Equality and hashing rest only on the flag, so instances produce at most two
 * distinct hash values.
 */
package app.graphql2

import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.BooleanAdapter
import app.adapters2.SingleItemAdapter
import app.graphql.input.MutationRootType
import app.graphql.selections2.RootSelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import unnamed.StringTable

public class SetFlagMutation(
  public val enabled: Boolean,
) : Mutation<SuggestHandleData> {
  /**
   * Always throws IllegalStateException with a decoded message instead of returning the query
   * text.
   */
  public override fun document(): String = error(StringDecoder3.decodeString(""))

  public override fun name(): String = StringDecoder3.decodeString("")

  public override fun id(): String = StringDecoder3.decodeString("")

  public override fun hashCode(): Int {
    var result = enabled.hashCode()
    return result
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SetFlagMutation) return false
    if (enabled != other.enabled) return false
    return true
  }

  public override fun toString(): String = buildString {
    append(StringDecoder3.decodeString(""))
    append(enabled)
    append(')')
  }

  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = StringDecoder3.decodeString(""),
    type = MutationRootType.type()
  )
      .selections(RootSelections.selections)
      .build()

  public override fun adapter(): Adapter<SuggestHandleData> = SingleItemAdapter.obj()

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
    // The variable name is fetched from StringTable by index and then decoded by StringDecoder3,
    // and the flag follows it as a JSON boolean.
    writer.name(StringDecoder3.decodeString(StringTable.getString(9970)))
    BooleanAdapter.toJson(writer, customScalarAdapters, enabled)
  }

  public companion object
}
