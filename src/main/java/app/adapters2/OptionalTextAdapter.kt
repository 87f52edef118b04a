/*
 * Reads and writes an NgpIdentifier as a JSON object with one string field that may be missing or
 * null.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql2.NgpIdentifier
import unnamed.StringTable

object OptionalTextAdapter : Adapter<NgpIdentifier> {
  const val STABLE = 8

  init {
    // has to be set before the response names below are decoded
    StringDecoder5.seed = 1799
  }

  private val RESPONSE_NAMES: List<String> = listOf(
      StringDecoder5.decode(StringTable.lookup(9976)))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NgpIdentifier {
    var p_value: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // NullableStringAdapter maps a JSON null to a Kotlin null instead of failing.
        0 -> p_value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing field also leaves the value null, so reading does not throw when the field is
    // absent.
    return NgpIdentifier(
        value = p_value
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: NgpIdentifier): Unit {
    writer.name(StringDecoder5.decode(StringTable.lookup(9976)))
    // A null value is written out as an explicit JSON null, not dropped.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
  }
}
