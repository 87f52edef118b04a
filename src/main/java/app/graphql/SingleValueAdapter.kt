/*
 * Reads and writes a ValueFragmentData that holds one required string. fromJson loops while
 * selectName returns 0 and keeps the last value seen, and toJson writes the single name and its
 * value.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SingleValueAdapter : Adapter<ValueFragmentData> {
  private val FIELD_NAMES: List<String> = listOf(StringValueAdapter.decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ValueFragmentData {
    var _value: String? = null
    while (reader.selectName(FIELD_NAMES) == 0) {
      _value = StringAdapter.fromJson(reader, customScalarAdapters)
    }
    // If the name never appeared, _value is still null and !! throws a NullPointerException.
    return ValueFragmentData(
      value = _value!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ValueFragmentData) {
    writer.name(StringValueAdapter.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.value)
  }
}
