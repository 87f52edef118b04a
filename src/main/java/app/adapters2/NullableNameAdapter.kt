/*
 * Converts a one-field object to and from Description3. fromJson scans the current JSON object for
 * the single name in fieldNames and reads its value as a nullable string. toJson writes that same
 * name and then the value. Both directions decode the same StringTable entry, so the key that is
 * read and the key that is written stay identical.
 */
package app.adapters2

import app.graphql2.DescriptionData as Description3
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import unnamed.StringTable

object NullableNameAdapter : Adapter<Description3> {
  init {
    // Kotlin runs init blocks and property initializers in declaration order, so decodeKey is set
    // before the decode call in the fieldNames initializer below.
    decodeKey = 1799
  }

  private val fieldNames = listOf(decode(StringTable.lookup(9977)))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Description3 {
    var description: String? = null
    while (true) {
      // Each match overwrites description, so a repeated key keeps its last value. The loop stops
      // at the first result other than 0. If the key never appears, description stays null.
      when (reader.selectName(fieldNames)) {
        // The explicit import makes this simple name refer to Apollo's NullableStringAdapter, not
        // the same-package object of that name. A JSON null comes back as null.
        0 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return Description3(
      description = description
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Description3) {
    // This key must match fieldNames, or a written object would not read back.
    writer.name(decode(StringTable.lookup(9977)))
    val adapter = NullableStringAdapter
    adapter.toJson(writer, customScalarAdapters, value.description)
  }
}
