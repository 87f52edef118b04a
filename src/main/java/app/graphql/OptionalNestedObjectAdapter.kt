/*
 * Converts a WrapperData2 holding one optional nested EntityConnectionFragment, handing the nested
 * object to DetailAdapter3.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object OptionalNestedObjectAdapter : Adapter<WrapperData2> {
  private val fieldNames = listOf(StringValueAdapter.decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WrapperData2 {
    var item: EntityConnectionFragment? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        // obj(true) wraps DetailAdapter3 so the nested object is opened, closed and buffered for
        // it; nullable() turns a JSON null into a null item.
        0 -> item = DetailAdapter3.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return WrapperData2(
      item = item
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: WrapperData2) {
    writer.name(StringValueAdapter.decryptString(""))
    // On write, the same wrapper chain emits JSON null for a null item, or else a full nested
    // object.
    DetailAdapter3.obj(true).nullable().toJson(writer, customScalarAdapters, value.item)
  }
}
