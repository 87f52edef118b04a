/*
 * Reads and writes a SaveSlotData that holds one optional nested save-slot object, handing the
 * object itself to ConditionalFieldsAdapter.
 */
package app.adapters2

import app.graphql2.SaveSlotData
import app.graphql2.SlotProgressResult
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object OptionalNestedHolderAdapter : Adapter<SaveSlotData> {
  const val VERSION: Int = 8

  init {
    // Selects the decoder key before any string below is decoded
    StringDecoder5.seed = 1799
  }

  private val RESPONSE_NAMES: List<String> = listOf(StringDecoder5.decodeString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveSlotData {
    var saveSlot: SlotProgressResult? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the nested object, letting the inner adapter rewind over it; a JSON
        // null yields a null save slot.
        0 -> saveSlot =
            ConditionalFieldsAdapter.obj(true).nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // If the field never appears, the loop ends with saveSlot still null, so an absent field and
    // an explicit null give the same result.
    return SaveSlotData(
      ngpProgress_saveSlot = saveSlot
    )  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: SaveSlotData) {
    writer.name(StringDecoder5.decodeString(""))
    ConditionalFieldsAdapter.obj(true).nullable().toJson(writer,
        customScalarAdapters, value.ngpProgress_saveSlot)
  }
}
