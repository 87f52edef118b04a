/*
 * Wraps one optional nested snapshot in a SnapshotWrapper. The snapshot is read and written
 * through StringAndRefAdapter inside buffered, nullable object adapters.
 */
package app.adapters2

import app.graphql2.SnapshotData2
import app.graphql2.SnapshotWrapper
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NullableItemAdapter : Adapter<SnapshotWrapper> {
  init {
    StringDecoder5.seed = 1799
  }

  private val NAMES: List<String> = listOf(
    StringDecoder5.decodeString(""),
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SnapshotWrapper {
    var snapshot: SnapshotData2? = null
    while (true) {
      when (reader.selectName(NAMES)) {
        0 -> {
          // obj(true) buffers the nested object before StringAndRefAdapter reads it, which lets
          // that adapter rewind. nullable() maps a JSON null, and an absent field also leaves
          // snapshot null.
          snapshot = StringAndRefAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        }
        else -> break
      }
    }
    return SnapshotWrapper(
      snapshot
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SnapshotWrapper,
  ) {
    // The field name is always written, so a null snapshot is serialized as an explicit JSON null.
    writer.name(StringDecoder5.decodeString(""))
    StringAndRefAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.currentSnapshot)
  }
}
