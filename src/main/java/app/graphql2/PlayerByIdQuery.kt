/*
 * Describes an Apollo query with a single optional input, ibValue. Its response is parsed into
 * SdkConfigData by WrappedItemAdapter2, and the root field's selections come from
 * PlayerByIdQuerySelections. Name, id, root field name and variable name are decoded again on
 * every call, not cached.
 */
package app.graphql2

import app.adapters.OptionalWrapperInputAdapter
import app.adapters2.WrappedItemAdapter2
import app.graphql.input.OptionalWrapper
import app.graphql.input.QueryRootType
import app.graphql.selections2.PlayerByIdQuerySelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

class PlayerByIdQuery(
    val ibValue: OptionalWrapper?
) : Query<SdkConfigData> {
  override fun adapter(): Adapter<SdkConfigData> = WrappedItemAdapter2.obj()

  /**
   * Any caller that asks for the query text gets an IllegalStateException instead of a string, so
   * only id(), name() and rootField() describe the operation.
   */
  override fun document(): String = throw IllegalStateException(StringDecoder3.decodeString(""))

  override fun id(): String = StringDecoder3.decodeString("")

  override fun name(): String = StringDecoder3.decodeString("")

  override fun rootField(): CompiledField =
      CompiledField.Builder(StringDecoder3.decodeString(""), QueryRootType.type)
          .selections(PlayerByIdQuerySelections.selections).build()

  /**
   * Writes exactly one named variable. Its value goes through the object adapter wrapped in
   * nullable(), so a null ibValue is written as JSON null.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name(StringDecoder3.decodeString(""))
    OptionalWrapperInputAdapter.obj().nullable().toJson(writer, customScalarAdapters, ibValue)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PlayerByIdQuery) return false

    if (ibValue != other.ibValue) return false

    return true
  }

  /**
   * Only the value inside ibValue is hashed. A null ibValue and an ibValue whose value is null
   * both give 0.
   */
  override fun hashCode(): Int = ibValue?.value?.hashCode() ?: 0

  override fun toString() : String =
      StringBuilder(StringDecoder3.decodeString(""))
          .append(ibValue).append(')').toString()

  companion object
}
