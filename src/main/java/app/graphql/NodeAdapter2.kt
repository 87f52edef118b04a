/*
 * Reads and writes an AnyActionHolder in two passes. It takes the type name key first, then
 * rewinds so ItemAdapters can read the whole object again for the inner action.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NodeAdapter2 : Adapter<AnyActionHolder> {
  private val selectNames = listOf(
    StringDecoder2.decryptString("")
    )
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AnyActionHolder {
    var field0: String? = null
    while (true) {
      when (reader.selectName(selectNames)) {
        0 -> field0 = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      } 
    }
    // A missing type name throws IllegalStateException before the rewind, so ItemAdapters never
    // runs on that input.
    checkNotNull(field0) { StringDecoder2.decryptString("") }

    reader.rewind()
    val inlineItem = ItemAdapters.fromJson(reader, customScalarAdapters)



    return AnyActionHolder(
      typename = field0,
      anyAction = inlineItem
      )
  }

  /**
   * Writes the type name key, then lets ItemAdapters add its own keys to the same object. No
   * beginObject or endObject is called here, so the caller must open and close the object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AnyActionHolder) {
    writer.name(StringDecoder2.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
ItemAdapters.toJson(writer, customScalarAdapters, value.anyAction)
  }

  val defaultSize = 8
}
