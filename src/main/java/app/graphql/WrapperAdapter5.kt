/*
 * Reads and writes a VideoHolder that has one optional video node. The node itself is handled by
 * NodeAdapter, wrapped as an object adapter and made nullable.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object WrapperAdapter5 : Adapter<VideoHolder> {
  private val RESPONSE_NAMES = listOf(StringDecoder2.decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VideoHolder {
    var node: VideoItem? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the nested object so that NodeAdapter can rewind within it, and
        // nullable() turns a JSON null into null.
        0 -> node = NodeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If the field never appears, node stays null and the holder has no video.
    return VideoHolder(
        video = node
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VideoHolder) {
    writer.name(StringDecoder2.decryptString(""))
    // A null video is written as a JSON null under the field name, not left out.
    NodeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.video)
  }
}
