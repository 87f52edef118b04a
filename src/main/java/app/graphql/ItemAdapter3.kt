/*
 * Converts CountedItem to and from JSON. fromJson reads a required count and an optional nested
 * item handed to WrapperAdapter5, and toJson writes them in the same order.
 */
package app.graphql

import app.codec.StringCodec
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object ItemAdapter3 : Adapter<CountedItem> {
  private val RESPONSE_NAMES: List<String> = listOf(
    StringCodec.decode(""),
    StringCodec.decode(""),
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CountedItem {
    var count: Int? = null
    var item: VideoHolder? = null
    while (true) {
      // Indexes 0 and 1 follow RESPONSE_NAMES; any other result ends the field loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> count = IntAdapter.fromJson(reader, customScalarAdapters)
        // obj handles the nested object's braces, and nullable lets a JSON null leave item as
        // null.
        1 -> item = WrapperAdapter5.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing count makes the !! throw instead of defaulting to zero.
    return CountedItem(
      count = count!!,
      item = item
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CountedItem,
  ) {
    writer.name(StringCodec.decode(""))
    IntAdapter.toJson(writer, customScalarAdapters, value.count)
    writer.name(StringCodec.decode(""))
    WrapperAdapter5.obj().nullable().toJson(writer, customScalarAdapters, value.item)
  }
}
