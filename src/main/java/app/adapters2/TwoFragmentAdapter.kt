/*
 * Reads and writes NgpProgressSlotResult, whose fragments are chosen by the string read into
 * __typename. fromJson first reads only that field. It then rewinds twice, once for each type
 * condition, and a matching condition lets TitledObjectAdapter or TitleAdapter parse the whole
 * object into its fragment. toJson writes the type string and lets each non-null fragment append
 * its fields to the same object, which the caller opens and closes.
 */
package app.adapters2

import app.graphql2.DescriptionWrapper
import app.graphql2.NgpProgressSlotResult
import app.graphql2.SlotSnapshotData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object TwoFragmentAdapter : Adapter<NgpProgressSlotResult> {
  init {
    decodeKey = 1799
  }

  private val fieldNames = listOf(decode(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NgpProgressSlotResult {
    var typename: String? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        // Only the type field is matched here. All other fields are passed over until after the
        // rewind.
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If the type field is absent, this throws IllegalStateException with the decoded message, and
    // no fragment is parsed.
    val __typename = checkNotNull(typename) { decode("") }

    var onNGPProgress_Slot: SlotSnapshotData? = null
    var onNGPProgress_ValidationError: DescriptionWrapper? = null

        // Each fragment read starts from the beginning of the object. Without this rewind, the
        // fragment adapter would start where the first pass stopped.
        reader.rewind()
        if (possibleTypes(decode("")).evaluate(
            customScalarAdapters.variables(), __typename)) {
          onNGPProgress_Slot = TitledObjectAdapter.fromJson(reader,
          customScalarAdapters)
        }

    // This rewind is needed again after the Slot read. Because the checks do not exclude each
    // other, both fragment fields may end up set.
    reader.rewind()
    if (possibleTypes(decode("")).evaluate(
            customScalarAdapters.variables(), __typename)) {
      onNGPProgress_ValidationError = TitleAdapter.fromJson(reader, customScalarAdapters)
    }

    return NgpProgressSlotResult(
      __typename = __typename,
      onNGPProgress_Slot = onNGPProgress_Slot,
      onNGPProgress_ValidationError = onNGPProgress_ValidationError
    )
  }

  /**
   * Writes only the type string and the fragment fields; the enclosing beginObject and endObject
   * belong to the caller.
   */
  override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: NgpProgressSlotResult) {
    writer.name(decode(""))
    StringAdapter.toJson(writer, adapters, value.__typename)
    if (value.onNGPProgress_Slot != null) {
      TitledObjectAdapter.toJson(writer, adapters, value.onNGPProgress_Slot)
    }
    if (value.onNGPProgress_ValidationError != null) {
      TitleAdapter.toJson(writer, adapters, value.onNGPProgress_ValidationError)
    }
        }
}
