/*
 * Defines an Apollo mutation that sends a list of TextSpan items and reads the reply as
 * SubmitStatsData through ItemListAdapter3. The client asks name, id and rootField to describe the
 * operation, serializeVariables to write the items under one variable name, and adapter to parse
 * the response. document throws an IllegalStateException carrying a decoded message instead of
 * returning text. Equality and hash depend only on items.
 */
package app.graphql2

import app.adapters.TextSpanInputAdapter
import app.graphql.input.TextSpan
import app.adapters2.ItemListAdapter3
import app.gamesdk.util.XorListStrings
import app.graphql.input.MutationRootType
import app.graphql.selections2.NodeQuerySelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

class UpdateItemsMutation(
  items: ArrayList<TextSpan>
) : Mutation<SubmitStatsData> {
  /**
   * Holds the caller's list itself, not a copy, so later changes to that ArrayList show up here
   * and in equals and hashCode.
   */
  @JvmField
  val items: List<TextSpan> = items

  override fun name(): String {
    val decodedString = UserProfile2.decodeString("")
    return decodedString
  }

  override fun document(): String {
    val decodedString = UserProfile2.decodeString("")
    error(decodedString)
  }

  override fun id(): String {
    val decodedString = UserProfile2.decodeString("")
    return decodedString
  }

  override fun adapter(): Adapter<SubmitStatsData> = ItemListAdapter3.obj()

  override fun rootField(): CompiledField {
    val type = MutationRootType.type()
    val builder = CompiledField.Builder(name = UserProfile2.decodeString(""),
        type = type)
    return builder.selections(NodeQuerySelections.nodeSelections).build()
  }

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    val decodedString2 = UserProfile2.decodeString("")
    writer.name(decodedString2)
    // The name call has to come first so the JSON writer pairs the list with that key; each item
    // is written through TextSpanInputAdapter.
    TextSpanInputAdapter.obj().list().toJson(writer, customScalarAdapters, items)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is UpdateItemsMutation) {
      return false
    }
    if (items != other.items) {
      return false
    }
    return true
  }

  override fun hashCode(): Int = items.hashCode()

  override fun toString(): String {
    val decodedString = UserProfile2.decodeString("")
    return XorListStrings.appendListChar(StringBuilder(decodedString), items, ')').toString()
  }

  companion object
}
