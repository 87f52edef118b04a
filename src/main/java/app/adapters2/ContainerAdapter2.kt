/*
 * Reads and writes LeaderboardData4, an object with one optional nested leaderboard field handled
 * by ConditionalObjectAdapter2. Both directions use the same wrapper chain: obj(true) handles the
 * nested object's braces and buffers it so the inner adapter can rewind, and nullable() maps a
 * JSON null to a Kotlin null.
 */
package app.adapters2

import app.graphql2.LeaderboardData4
import app.graphql2.LeaderboardItem
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ContainerAdapter2 : Adapter<LeaderboardData4> {
  init {
    // Set before any string below is decoded.
    ItemListAdapter5.jhtState = 1799
  }

  private val FIELD_NAMES = listOf(ItemListAdapter5.decodeString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardData4 {
    var ngpLeaderboard: LeaderboardItem? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // A JSON null or an absent field leaves ngpLeaderboard null, and the result is built with
        // it either way.
        0 -> ngpLeaderboard = ConditionalObjectAdapter2.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return LeaderboardData4(
        ngpLeaderboard = ngpLeaderboard
    )
  }

  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardData4) {
    writer.name(ItemListAdapter5.decodeString(""))
    // A null ngpLeaderboard is written as an explicit JSON null under the name, not omitted.
    ConditionalObjectAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpLeaderboard)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardData4) {
    writeValue(writer, customScalarAdapters, value)
  }
}
