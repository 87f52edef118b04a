/*
 * Reads and writes SnapshotData. The type name comes from its own field, and snapshotLite is
 * parsed and written by PairAdapter6 over the same JSON object.
 */
package app.adapters2

import app.graphql.PairAdapter6
import app.graphql2.SnapshotData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ScopedObjectAdapter : Adapter<SnapshotData> {
  init {
    StringDecoder.seed = 1799
  }

  private val fieldNames = listOf(StringDecoder.decode(""))

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SnapshotData {
    var typename: String? = null

    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // An object without the type-name field throws IllegalStateException here, so PairAdapter6 is
    // never called in that case.
    check(typename != null) { StringDecoder.decode("") }

    // Rewinding lets PairAdapter6 start from the beginning of this object after the loop has read
    // past its fields.
    reader.rewind()
    val snapshotLite = PairAdapter6.fromJson(reader, customScalarAdapters)

    return SnapshotData(
        typename = typename,
        snapshotLite = snapshotLite
    )
  }

  @Suppress("UNCHECKED_CAST")
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SnapshotData) {
    // Writes the type name and then passes the same writer to PairAdapter6, without opening a
    // separate object.
    writer.name(StringDecoder.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    PairAdapter6.toJson(writer, customScalarAdapters, value.snapshotLite)
  }
}
