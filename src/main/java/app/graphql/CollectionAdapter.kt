package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CollectionAdapter : Adapter<GameItem> {
  private val responseNames = listOf(StringValueAdapter.decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameItem {
    var typename: String? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    if(typename == null) {
      throw IllegalStateException(StringValueAdapter.decryptString(""))
    }
    reader.rewind()
    val game = ResultDataAdapter.INSTANCE.fromJson(reader, customScalarAdapters)
    reader.rewind()
    val artwork = WrapperDataAdapter.instance.fromJson(reader, customScalarAdapters)
    return GameItem(
            typename = typename,
            gameSummary = game,
            gameArtwork = artwork
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameItem) {
    writer.name(StringValueAdapter.decryptString(""))
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    ResultDataAdapter.INSTANCE.writeData(writer, customScalarAdapters, value.gameSummary)
    WrapperDataAdapter.instance.writeValue(writer, customScalarAdapters, value.gameArtwork)
  }
}
