/*
 * Converts a LinkPair between JSON and two nullable strings, key and url, building its field names
 * with the same two calls the ApiEndpoint adapter uses.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import unnamed.StringTable

internal object StringPairAdapter2 : Adapter<LinkPair> {
  private val fieldNames = listOf(StringValueAdapter.decryptString(""), StringValueAdapter.decryptString(StringTable.entry(7)))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LinkPair {
    var key: String? = null
    var url: String? = null
    while (true) {
      // Index 0 of fieldNames fills key and index 1 fills url; an absent field or JSON null leaves
      // the value null, and a repeated field keeps its last value.
      when (reader.selectName(fieldNames)) {
        0 -> key = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return LinkPair(
      key = key,
      url = url
    )
  }

  /**
   * Both names are written even for null values, key first, into an object the caller has already
   * opened.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: LinkPair) {
    writer.name(StringValueAdapter.decryptString(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.key)
    writer.name(StringValueAdapter.decryptString(StringTable.entry(7)))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
  }
}
