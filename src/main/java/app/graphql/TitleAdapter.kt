/*
 * Reads and writes Identifier2 as a JSON object whose single field holds the identifier string.
 * fromJson keeps reading while selectName matches that one name, and toJson writes just that
 * field.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object TitleAdapter : Adapter<Identifier2> {
  private val FIELD_NAMES: List<String> = listOf(StringValueAdapter.decryptString(""))

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Identifier2 {
    var identifier: String? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> identifier = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    
    // The identifier is required, so if the field never appeared the !! throws a
    // NullPointerException instead of building Identifier2.
    return Identifier2(
        id = identifier!!
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Identifier2
  ) {
    writer.name(StringValueAdapter.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
