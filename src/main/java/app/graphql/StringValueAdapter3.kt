/*
 * Maps a JSON object with one required string field to and from EncodedData. fromJson reads until
 * selectName reports a name outside NAMES, and toJson writes the single field back.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object StringValueAdapter3 : Adapter<EncodedData> {

  private val NAMES: List<String> = listOf(StringDecoder.decryptString(""))

  const val DEFAULT_SIZE: Int = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      EncodedData {
    // Stays null when the field is absent, and then the !! below throws NullPointerException.
    var base64Data: String? = null

    loop@ while (true) {
      when (reader.selectName(NAMES)) {
        0 -> base64Data = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return EncodedData(
      base64Data = base64Data!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: EncodedData,
  ) {
    // Only the name and the value are written here. The caller opens and closes the enclosing
    // object.
    writer.name(StringDecoder.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.base64Data)
  }
}
