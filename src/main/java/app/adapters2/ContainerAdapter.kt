/*
 * Reads and writes a SlotHolder as a JSON object with one field. obj() opens and closes that
 * field's nested object around TypedRefAdapter.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql2.SlotHolder
import app.graphql2.SlotSnapshot
import unnamed.StringTable

object ContainerAdapter : Adapter<SlotHolder> {
  const val STABLE = 8

  init {
    // has to be set before the response names below are decoded
    StringDecoder5.seed = 1799
  }

  private val RESPONSE_NAMES: List<String> = listOf(StringDecoder5.decode(StringTable.lookup(9985)))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SlotHolder {
    var p_slot: SlotSnapshot? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // If the name appears more than once, the later value overwrites the earlier one.
        0 -> p_slot = TypedRefAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The field is required: if it never appeared, !! throws a NullPointerException instead of
    // building a SlotHolder.
    return SlotHolder(
        slot = p_slot!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: SlotHolder): Unit {
    writer.name(StringDecoder5.decode(StringTable.lookup(9985)))
    TypedRefAdapter.obj().toJson(writer, customScalarAdapters, value.slot)
  }
}
