/*
 * Reads and writes ContentPair as JSON, where both members are optional nested objects. The
 * primary one goes through StringWithObjectAdapter in buffered form, and the secondary one through
 * ResultAdapter4. A name missing from the input leaves its member null.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object WrapperAdapter6 : Adapter<ContentPair> {
  /**
   * Index 0 selects primaryContent and index 1 selects secondaryContent in fromJson, and toJson
   * writes the names in the same order.
   */
  private val fieldNames = listOf(
      StringValueAdapter.decryptString(""),
      StringValueAdapter.decryptString("")
  )
  const val bufferSize = 8
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContentPair
      {
    var primaryContent: MovieOrShowRef? = null
    var secondaryContent: ExtraData? = null
    
    // The loop ends when selectName returns anything other than 0 or 1, which is what happens once
    // the object has no more listed names.
    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> primaryContent = StringWithObjectAdapter.obj(true).nullable().fromJson(reader,
            customScalarAdapters)
        1 -> secondaryContent = ResultAdapter4.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ContentPair(
      primaryContent = primaryContent,
      secondaryContent = secondaryContent
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ContentPair
  ) {
    // Both names are always written, and a null member is written as a JSON null.
    writer.name(StringValueAdapter.decryptString(""))
    StringWithObjectAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.primaryContent)
    writer.name(StringValueAdapter.decryptString(""))
    ResultAdapter4.obj().nullable().toJson(writer, customScalarAdapters, value.secondaryContent)
  }
}
