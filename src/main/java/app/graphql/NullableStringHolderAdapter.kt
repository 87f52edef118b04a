/*
 * Converts a Reason between JSON and its single nullable string field, whose name comes from entry
 * 10 of the string table.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import unnamed.StringTable

internal object NullableStringHolderAdapter : Adapter<Reason> {
  private val fieldNames = listOf(StringValueAdapter.decryptString(StringTable.entry(10)))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Reason {
    var reason: String? = null
    while (true) {
      // Each match overwrites reason, so for a repeated name the last value wins; if the name
      // never appears, reason stays null.
      when (reader.selectName(fieldNames)) {
        0 -> reason = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return Reason(
      reason = reason
    )
  }

  /**
   * Writes only the name and value, into an object the caller has opened; a null reason is written
   * as JSON null.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: Reason) {
    writer.name(StringValueAdapter.decryptString(StringTable.entry(10)))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.reason)
  }
}
