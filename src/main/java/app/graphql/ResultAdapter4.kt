/*
 * Reads and writes ExtraData, whose only key holds an optional artwork object that
 * EntityRefAdapter parses.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ResultAdapter4 : Adapter<ExtraData> {
  private val selectNames = listOf(
    StringDecoder2.decryptString("")
    )
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExtraData {
    var field0: BasicImageHolder? = null
    while (true) {
      when (reader.selectName(selectNames)) {
        // obj(true) wraps EntityRefAdapter so the nested object is opened, buffered so it can be
        // rewound, and closed around its fields. nullable lets a JSON null become a null artwork.
        0 -> field0 = EntityRefAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      } 
    }






    // There is no presence check, so a missing key gives a null artwork.
    return ExtraData(
      artwork = field0
      )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExtraData) {
    writer.name(StringDecoder2.decryptString(""))
    EntityRefAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.artwork)
  }

  val defaultSize = 8
}
