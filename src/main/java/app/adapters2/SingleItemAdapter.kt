/*
 * Converts SuggestHandleData, whose single nested field is required, to and from JSON. The nested
 * object is delegated to ItemAdapter through obj(true), both when reading and when writing.
 */
package app.adapters2

import app.graphql2.HandleSuggestionResult
import app.graphql2.SuggestHandleData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object SingleItemAdapter : Adapter<SuggestHandleData> {
  init {
    decodeKey = 1799
  }

  private val fieldNames = listOf(decode(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SuggestHandleData {
    // This stays null unless the field is found, which the !! below relies on.
    var suggestHandle: HandleSuggestionResult? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        // obj(true) buffers the nested object before ItemAdapter reads it. Unlike the other
        // wrappers in this package, no nullable() is applied.
        0 -> suggestHandle = ItemAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The !! throws NullPointerException when the object had no matching field.
    return SuggestHandleData(
      suggestHandle = suggestHandle!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SuggestHandleData) {
    writer.name(decode(""))
    // The key must match fieldNames for the written JSON to read back.
    ItemAdapter.obj(true).toJson(writer, customScalarAdapters, value.suggestHandle)
        }
}
