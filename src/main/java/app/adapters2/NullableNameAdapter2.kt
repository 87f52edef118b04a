/*
 * Converts a single-field object to StringValue4, whose one value may be null. The field name is
 * obtained through StringTable and decodeString both when reading and when writing, so the two
 * must yield the same name for a written value to read back.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql2.StringValue4
import unnamed.StringTable

internal object NullableNameAdapter2 : Adapter<StringValue4> {
  // Set before the field names below are decoded
  init {
    decodeKey = 1799
  }

  private val selectionNames: List<String> = listOf(
    decodeString(StringTable.getString(9976))
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      StringValue4 {
    // Remains null when the key is missing or its value is JSON null; unlike the type-name
    // adapters, nothing here throws for a missing field.
    var value: String? = null
    while(true) {
      when (reader.selectName(selectionNames)) {
        0 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return StringValue4(
      value
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: StringValue4
  ) {
    // The name is decoded again on every call rather than taken from selectionNames.
    writer.name(decodeString(StringTable.getString(9976)))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
  }
}
