/*
 * Converts a JSON object with one optional nested object to and from LeaderboardData, handing the
 * nested object to ConditionalAdapter.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql2.LeaderboardData
import app.graphql2.LeaderboardData2

/**
 * JSON adapter for [LeaderboardData].
 */
object OptionalObjectAdapter2 : Adapter<LeaderboardData> {

  init {
    StringDecoder5.BUILD_STAMP = 1799;
  }

  private val FIELD_NAMES: List<String> = listOf(
      StringDecoder5.decodeString(""),
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardData {
    var leaderboard: LeaderboardData2? = null
    loop@ while (true) {
      when(reader.selectName(FIELD_NAMES)) {
        // nullable maps a JSON null to null; obj(true) opens and closes the nested object around
        // ConditionalAdapter.
        0 -> leaderboard = ConditionalAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // An absent field is not an error; leaderboard then stays null.
    return LeaderboardData(
      leaderboard = leaderboard
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: LeaderboardData) {
    writer.name(StringDecoder5.decodeString(""))
    // A null leaderboard is still written, as the key followed by a JSON null.
    ConditionalAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.leaderboard)
  }
}
