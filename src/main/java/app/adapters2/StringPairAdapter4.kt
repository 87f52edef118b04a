/*
 * Converts SlotSyncKey to and from Apollo JSON as two required strings, the slot client id and the
 * last snapshot id. The first field name comes from a StringTable entry passed through
 * StringDecoder5, and the second from StringDecoder5 alone. Reading and writing must resolve the
 * same names for a round trip to work.
 */
package app.adapters2

import app.graphql2.SlotSyncKey
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import unnamed.StringTable

public object StringPairAdapter4 : Adapter<SlotSyncKey> {
  // Must run before any string below is decoded.
  init {
    StringDecoder5.BUILD_STAMP = 1799
  }

  private val SELECTION_NAMES: List<String> = listOf(
    StringDecoder5.decodeString(StringTable.getString(9978)),
    StringDecoder5.decodeString("")
  )
  
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SlotSyncKey {
    var slotClientId: String? = null
    var lastSnapshotId: String? = null
    while (true) {
      when (reader.selectName(SELECTION_NAMES)) {
        0 -> slotClientId = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> lastSnapshotId = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both values are required, so a missing field makes the !! throw NullPointerException.
    return SlotSyncKey(slotClientId!!, lastSnapshotId!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SlotSyncKey
  ) {
    write(writer, customScalarAdapters, value)
  }

  fun write(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SlotSyncKey
  ) {
    // This must resolve to the same name as the first SELECTION_NAMES entry, or fromJson would not
    // recognise what write produced.
    writer.name(StringDecoder5.decodeString(StringTable.getString(9978)))
    StringAdapter.toJson(writer, customScalarAdapters, value.slotClientId)
    writer.name(StringDecoder5.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.lastSnapshotId)
  }

  const val SIZE_HINT: Int = 8
}
