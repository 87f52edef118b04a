/*
 * A mutation carrying one QuadFilters input object. The response is parsed through
 * NullableItemListAdapter, and the root field is built on the mutation root type with
 * SlotSelections. The input is serialized as the single variable through StringFieldInputAdapter,
 * and equality and hashing delegate to the input object alone.
 */
package app.graphql2

import app.adapters.StringFieldInputAdapter
import app.adapters2.NullableItemListAdapter
import app.graphql.input.MutationRootType
import app.graphql.input.QuadFilters
import app.graphql.selections2.SlotSelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException

class SlotInputMutation(
  @JvmField
  val input: QuadFilters,
) : Mutation<Mutation.Data> {
  // The concrete response type is only known to the adapter.
  @Suppress("UNCHECKED_CAST")
  public override fun adapter(): Adapter<Mutation.Data> =
      NullableItemListAdapter.obj() as Adapter<Mutation.Data>

  /**
   * No query text is kept here, so any call throws IllegalStateException.
   */
  public override fun document(): String = throw IllegalStateException(StringDecoder.decode(""))

  public override fun id(): String = StringDecoder.decode("")

  public override fun name(): String = StringDecoder.decode("")

  /**
   * The field name is decoded on each call, and the selections come from SlotSelections, so a new
   * CompiledField is built every time.
   */
  public override fun rootField(): CompiledField {
    val type: ObjectType = MutationRootType.type
    return CompiledField.Builder(StringDecoder.decode(""), type).selections(SlotSelections.selections).build()
  }

  @Throws(IOException::class)
  public override fun serializeVariables(writer: JsonWriter, adapters: CustomScalarAdapters) {
    // The input goes through StringFieldInputAdapter wrapped by obj(), so its fields are written
    // inside a nested JSON object under the single variable name.
    writer.name(StringDecoder.decode(""))
    StringFieldInputAdapter.obj().toJson(writer, adapters, input)
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SlotInputMutation) return false
    if (input != other.input) return false
    return true
  }

  /**
   * The hash is exactly the input's hash, which matches equals, since equality compares only
   * input.
   */
  public override fun hashCode(): Int = input.hashCode()

  /**
   * Prints a decoded prefix, the input's own toString and a closing ')'.
   */
  public override fun toString(): String =
      StringBuilder(StringDecoder.decode("")).append(input).append(')').toString()

  public companion object
}
