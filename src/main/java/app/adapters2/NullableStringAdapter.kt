/*
 * Converts a one-field object to and from StringValue. fromJson keeps the last value found under
 * the single name in fieldNames, or null if the name is absent. toJson writes that name and then
 * the nullable string.
 */
package app.adapters2

import app.graphql2.StringValue
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import unnamed.StringTable

object NullableStringAdapter : Adapter<StringValue> {
  init {
    // This is set before the fieldNames initializer below runs its decode call.
    decodeKey = 1799
  }

  private val fieldNames = listOf(decode(StringTable.lookup(9976)))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StringValue {
    var value: String? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        // The fully qualified name is needed because, in this file, the simple name
        // NullableStringAdapter means this object itself.
        0 -> value = com.apollographql.apollo3.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return StringValue(
      value = value
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StringValue) {
    writer.name(decode(StringTable.lookup(9976)))
    // The qualified call writes a null value as JSON null, so toJson always emits the key.
    com.apollographql.apollo3.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
  }
}
