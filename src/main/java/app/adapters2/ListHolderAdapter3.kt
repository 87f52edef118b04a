/*
 * Converts GameDetailPageData2 to and from Apollo JSON, holding one optional list of Game objects.
 * Both directions use the same adapter chain: GameAdapter buffered per element, then read as an
 * array, then allowed to be null. After each selected field, fromJson also checks the shared
 * mutableState.
 */
package app.adapters2

import com.netflix.nfgsdk.internal.graphql.data.PinotGameDetailPageQuery.Game
import app.graphql2.GameDetailPageData2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object ListHolderAdapter3 : Adapter<GameDetailPageData2> {
  @JvmField
  var mutableState: Int = 1837

  // Must run before any string below is decoded.
  init {
    StringDecoder5.BUILD_STAMP = 1799
  }

  private val SELECTION_NAMES: List<String> = listOf(
    StringDecoder5.decodeString("")
  )
  
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GameDetailPageData2 {
    var games: List<Game>? = null
    while (true) {
      when (reader.selectName(SELECTION_NAMES)) {
        0 -> {
          // obj(true) reads each element into a buffer first, so GameAdapter can rewind within
          // that element.
          games = GameAdapter.obj(true).list().nullable().fromJson(reader,
              customScalarAdapters)
        }
        else -> break
      }
      // Only entered once mutableState leaves its start value (0x72d); the loops never exit.
      if ((mutableState xor 0x72d) != 0) {
        while (true) {
          when (mutableState + 26) {
            49 -> while (true) {
              mutableState %= 100
            }
            99 -> while (true) {
              mutableState = mutableState shr 22
            }
            249 -> while (true) {
              mutableState = mutableState shr 25
            }
          }
        }
      }
    }
    // There is no non-null check here, so an absent or null games field yields GameDetailPageData2
    // with null games.
    return GameDetailPageData2(games)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GameDetailPageData2
  ) {
    write(writer, customScalarAdapters, value)
  }

  fun write(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GameDetailPageData2
  ) {
    writer.name(StringDecoder5.decodeString(""))
    GameAdapter.obj(true).list().nullable()
        .toJson(writer, customScalarAdapters, value.games)
  }

  const val SIZE_HINT: Int = 8
}
