/*
 * Reads and writes SlotSnapshot: a required string id and a required nested snapshot object parsed
 * by ScopedObjectAdapter. fromJson matches the two names by index and requires both, and
 * writeValue writes them in that order.
 */
package app.adapters2

import app.graphql2.SlotSnapshot
import app.graphql2.SnapshotData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import unnamed.StringTable

object TypedRefAdapter : Adapter<SlotSnapshot> {
  init {
    // Set before any string below is decoded.
    ItemListAdapter5.jhtState = 1799
  }

  /**
   * Index 0 is the id field and index 1 the snapshot; the first name passes
   * StringTable.lookup(9978) through decodeString.
   */
  private val FIELD_NAMES = listOf(ItemListAdapter5.decodeString(StringTable.lookup(9978)), ItemListAdapter5.decodeString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SlotSnapshot {
     var slotClientId: String? = null
     var currentSnapshot: SnapshotData? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> slotClientId = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) buffers the nested object so ScopedObjectAdapter may rewind within it.
        1 -> currentSnapshot = ScopedObjectAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Both !! checks throw NullPointerException if a field never appeared, so partial objects are
    // rejected.
    return SlotSnapshot(
        slotClientId = slotClientId!!,
        currentSnapshot = currentSnapshot!!
    )
  }

  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SlotSnapshot) {
    // Uses the same expression as FIELD_NAMES index 0 to produce the key.
    writer.name(ItemListAdapter5.decodeString(StringTable.lookup(9978)))
    StringAdapter.toJson(writer, customScalarAdapters, value.slotClientId)
    writer.name(ItemListAdapter5.decodeString(""))
    ScopedObjectAdapter.obj(true).toJson(writer, customScalarAdapters, value.currentSnapshot)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SlotSnapshot) {
    writeValue(writer, customScalarAdapters, value)
  }
}
