/*
 * Converts NamedFragmentData to and from Apollo JSON. fromJson reads the required type-name field,
 * then rewinds and lets RecordAdapter2 parse the whole object, but only when the name matches one
 * of five listed types. writeData writes the name and then, if details were present, delegates to
 * RecordAdapter2.writeValue into the same object.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes
import unnamed.StringTable

object ConditionalItemAdapter: Adapter<NamedFragmentData> {
  val VERSION = 8
  
  /**
   * Index 0 of this list is the only name handled; selectName returning anything else ends the
   * loop.
   */
  private val names = listOf(
    StringDecoder2.decryptString("")
  )
  
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NamedFragmentData {
    var typename: String? = null
    loop@while (true) {
      when (reader.selectName(names)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // A missing type name fails here with IllegalStateException before any fragment parsing
    // starts.
    check(typename != null) { StringDecoder2.decryptString("") }

    reader.rewind()
    // When evaluate matches none of the five types, details stays null and RecordAdapter2 never
    // reads from the rewound reader.
    val details = if (possibleTypes(StringDecoder2.decryptString(StringTable.lookup(19)),StringDecoder2.decryptString(""),StringDecoder2.decryptString(StringTable.lookup(20)),StringDecoder2.decryptString(""),StringDecoder2.decryptString("")).evaluate(customScalarAdapters.variables(), typename)) RecordAdapter2.fromJson(reader, customScalarAdapters) else null

    return NamedFragmentData(
      name = typename,
      details = details
    )
  }

  fun writeData(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NamedFragmentData) {
    writer.name(StringDecoder2.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.name)

    if(value.details != null) {
      // This calls writeValue rather than toJson, and it is skipped entirely when details is null.
      RecordAdapter2.writeValue(writer, customScalarAdapters, value.details)
    }
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NamedFragmentData) {
    writeData(writer, customScalarAdapters, value)
  }
}
