/*
 * Converts FullHandle2 to and from JSON as one object with a single nullable string field.
 */
package app.graphql

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NullableStringValueAdapter : Adapter<FullHandle2> {
  private val responseNames = listOf(StringValueAdapter.decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FullHandle2 {
    var handle: String? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        // Unlike the typename adapters, this one has no presence check: if the field is absent or
        // JSON null, fullHandle stays null and no error is thrown.
        0 -> handle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return FullHandle2(
            fullHandle = handle
    )
  }

  /**
   * The name is always written, with a JSON null when fullHandle is null.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FullHandle2) {
    writer.name(StringValueAdapter.decryptString(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullHandle)
  }
}
