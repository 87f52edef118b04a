/*
 * Converts DisplayName, which has one nullable string field, to and from Apollo JSON. fromJson
 * stops at the first unmatched name and returns null if the field never appeared. writeData always
 * writes the name, using JSON null when displayName is null.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameAdapter: Adapter<DisplayName> {
  val VERSION = 8
  
  /**
   * Only index 0 is recognised; it fills name, which becomes displayName.
   */
  private val names = listOf(
    StringDecoder2.decryptString("")
  )
  
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DisplayName {
    var name: String? = null
    // No check follows this loop, so an object without this field still yields a DisplayName, with
    // a null displayName.
    loop@while (true) {
      when (reader.selectName(names)) {
        0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return DisplayName(
      displayName = name
    )
  }

  fun writeData(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DisplayName) {
    writer.name(StringDecoder2.decryptString(""))
    // NullableStringAdapter writes a null displayName as JSON null, which fromJson reads back as
    // null.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DisplayName) {
    writeData(writer, customScalarAdapters, value)
  }
}
