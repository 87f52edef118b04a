/*
 * Converts KeyUrl, a pair of nullable strings, to and from Apollo JSON. fromJson assigns each
 * field by the index selectName returns and requires neither. writeData always writes both names,
 * so a null value is emitted as JSON null rather than omitted.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import unnamed.StringTable

object PairAdapter3: Adapter<KeyUrl> {
  val VERSION = 8
  
  /**
   * Index 0 selects key and index 1 selects url; reordering this list would swap which JSON field
   * fills which property.
   */
  private val names = listOf(
    StringDecoder2.decryptString(""),
    StringDecoder2.decryptString(StringTable.lookup(7))
  )
  
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      KeyUrl {
    var key: String? = null
    var url: String? = null
    // The fields may arrive in either order; the loop ends at the first index that is neither 0
    // nor 1.
    loop@while (true) {
      when (reader.selectName(names)) {
        0 -> key = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // A missing field leaves its property null, since no check runs before construction.
    return KeyUrl(
      key = key,
      url = url
    )
  }

  fun writeData(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: KeyUrl) {
    writer.name(StringDecoder2.decryptString(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.key)
    // The second name is decoded through the same StringTable entry that fromJson matches on, so
    // reading and writing use one field name.
    writer.name(StringDecoder2.decryptString(StringTable.lookup(7)))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: KeyUrl) {
    writeData(writer, customScalarAdapters, value)
  }
}
