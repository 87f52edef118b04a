/*
 * Maps a JSON object with one listed name to TypenameHolder and back. fromJson reads the typename,
 * and toJson writes it under a name obtained from StringDecoder2.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NameAdapter : Adapter<TypenameHolder> {
  private val FIELD_NAMES: List<String> = listOf(StringDecoder2.decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TypenameHolder {
    var typename: String? = null

    while (true) {
      // Index 0 is the only FIELD_NAMES entry, and any other result ends the scan.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing typename makes the !! throw NullPointerException.
    return TypenameHolder(typename = typename!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TypenameHolder) {
    writer.name(StringDecoder2.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
  }
}
