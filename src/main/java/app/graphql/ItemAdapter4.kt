/*
 * Reads and writes a PinotUiEntityHolder in two passes over the same JSON object. The first pass
 * takes the type name key, and the second lets RecordAdapter3 read the whole object again for the
 * inner entity.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ItemAdapter4 : Adapter<PinotUiEntityHolder> {
  private val selectNames = listOf(
    StringDecoder2.decryptString("")
    )
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotUiEntityHolder {
    var field0: String? = null
    while (true) {
      // selectName gives the index of a known key, and any other result ends the scan.
      when (reader.selectName(selectNames)) {
        0 -> field0 = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      } 
    }
    checkNotNull(field0) { StringDecoder2.decryptString("") }

    // Rewinding returns the reader to the start of the object, so RecordAdapter3 sees every key,
    // including those this loop passed over. The reader must support rewind.
    reader.rewind()
    val inlineGamesPagesCommonFragment = RecordAdapter3.fromJson(reader, customScalarAdapters)



    return PinotUiEntityHolder(
      typename = field0,
      pinotUiEntity = inlineGamesPagesCommonFragment
      )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotUiEntityHolder) {
    writer.name(StringDecoder2.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
RecordAdapter3.toJson(writer, customScalarAdapters, value.pinotUiEntity)
  }

  val defaultSize = 8
}
