/*
 * Converts a GameItem to and from JSON in three passes over one object. First it picks out a
 * single named string field, then rewinds the reader so ResultDataAdapter and WrapperDataAdapter
 * each parse the same object for the summary and artwork parts. Writing emits that field, then
 * whatever the two part adapters write, in the same order.
 */
package app.graphql

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CollectionAdapter : Adapter<GameItem> {
  private val responseNames = listOf(StringValueAdapter.decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameItem {
    var typename: String? = null
    while (true) {
      // Index 0 is the only listed name, so any other result from selectName ends the loop.
      when (reader.selectName(responseNames)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing field fails the whole parse, because GameItem needs a non-null typename.
    if(typename == null) {
      throw IllegalStateException(StringValueAdapter.decryptString(""))
    }
    // The loop has consumed the object, so rewinding lets each part adapter start again from its
    // first field.
    reader.rewind()
    val game = ResultDataAdapter.fromJson(reader, customScalarAdapters)
    reader.rewind()
    val artwork = WrapperDataAdapter.fromJson(reader, customScalarAdapters)
    return GameItem(
            typename = typename,
            gameSummary = game,
            gameArtwork = artwork
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameItem) {
    writer.name(StringValueAdapter.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    ResultDataAdapter.writeData(writer, customScalarAdapters, value.gameSummary)
    WrapperDataAdapter.toJson(writer, customScalarAdapters, value.gameArtwork)
  }
}
