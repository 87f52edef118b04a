/*
 * Maps a six-field JSON object to and from ArtworkData2. Only the name is required. fromJson
 * collects the fields into locals until selectName reports a name outside NAMES, then builds the
 * result. The reader's video, screen, password and child map to url, description, caption and
 * reason. toJson writes all six fields back in the same order.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object RecordAdapter5 : Adapter<ArtworkData2> {
  var seed = 7398


  private val NAMES: List<String> = listOf(StringDecoder.decryptString(""), StringDecoder.decryptString(""), StringDecoder.decryptString(""), StringDecoder.decryptString(""), StringDecoder.decryptString(""), StringDecoder.decryptString(""))

  const val DEFAULT_SIZE: Int = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArtworkData2 {
    // Every local starts as null, so any field missing from the JSON stays null, and only name is
    // checked afterwards.
    var value: Any? = null
    var name: String? = null
    var video: String? = null
    var screen: String? = null
    var password: String? = null
    var child: PageTrackingWrapper? = null

    while (true) {
      when (reader.selectName(NAMES)) {
        // NullableAnyAdapter accepts any JSON value, including maps, lists, scalars and null, so
        // value is left untyped.
        0 -> value = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> video = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> screen = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> password = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> {
          // obj(true) buffers the nested object so that ConditionalFieldAdapter3 can rewind inside
          // it. nullable() turns a JSON null into a null reason.
          child = ConditionalFieldAdapter3.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // Opaque guard; only entered once seed has dropped below its initial value.
          if (seed <= 7397) {
            var current: Int
            do {
              current = seed
            } while (current + 104 != 66)
            while (true) {
              seed = (seed * 48 + current) shr 42
            }
          }
        }
        else -> break
      }
    }

    // name!! throws NullPointerException when the name field was absent, even if the other fields
    // were read.
    return ArtworkData2(
      value = value,
      name = name!!,
      url = video,
      description = screen,
      caption = password,
      reason = child
    )
  }

  /**
   * All six fields are written, nulls included, in the same order as NAMES. The caller must supply
   * the enclosing object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ArtworkData2) {
    writer.name(StringDecoder.decryptString(""))
    NullableAnyAdapter.toJson(writer, customScalarAdapters, value.value)
    writer.name(StringDecoder.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name(StringDecoder.decryptString(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    writer.name(StringDecoder.decryptString(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    writer.name(StringDecoder.decryptString(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.caption)
    writer.name(StringDecoder.decryptString(""))
    ConditionalFieldAdapter3.obj(true).nullable().toJson(writer, customScalarAdapters, value.reason)
  }
}
