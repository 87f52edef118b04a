/*
 * Apollo adapter turning a two-field JSON object into a LocalizedText and back: a required title
 * string and an optional subtitle string. fromJson collects the fields by NAMES index, and write
 * emits them in that same order.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object PairAdapter2 : Adapter<LocalizedText> {
  @JvmField
  public val BUFFER_SIZE: Int = 8

  private val NAMES: List<String> = listOf(
    StringDecoder.decryptString(""),
    StringDecoder.decryptString(""),
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocalizedText {
    var first: String? = null
    var second: String? = null
    while (true) {
      when (reader.selectName(NAMES)) {
        // title goes through the non-null StringAdapter, while subtitle at index 1 goes through
        // NullableStringAdapter and may be null.
        0 -> first = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> second = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If the title name never appears, first stays null and the !! throws a NullPointerException;
    // a missing subtitle simply stays null.
    return LocalizedText(
      title = first!!,
      subtitle = second,
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LocalizedText,
  ) {
    write(writer, customScalarAdapters, value)
  }

  public fun write(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LocalizedText,
  ) {
    // Writes title, then subtitle, as bare name/value pairs; the caller owns the surrounding
    // object, and a null subtitle is written as JSON null.
    writer.name(StringDecoder.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name(StringDecoder.decryptString(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
  }
}
