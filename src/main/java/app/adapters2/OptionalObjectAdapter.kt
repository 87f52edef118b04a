/*
 * Converts LeaderboardData3, an object with one optional nested field, to and from JSON. Both
 * directions hand that field to ConditionalFragmentAdapter through the same obj(true).nullable()
 * wrapper. This keeps reading and writing symmetric.
 */
package app.adapters2

import app.graphql2.LeaderboardData3
import app.graphql2.LeaderboardWrapper
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object OptionalObjectAdapter : Adapter<LeaderboardData3> {
  init {
    // This runs before the fieldNames initializer below calls decode.
    decodeKey = 1799
  }

  private val fieldNames = listOf(decode(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardData3 {
    var ngpLeaderboard: LeaderboardWrapper? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        // obj(true) reads the nested object into a buffer before ConditionalFragmentAdapter sees
        // it. nullable() turns a JSON null into a null ngpLeaderboard, and an absent field also
        // leaves it null.
        0 -> ngpLeaderboard = ConditionalFragmentAdapter.obj(true).nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return LeaderboardData3(
      ngpLeaderboard = ngpLeaderboard
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardData3) {
    writer.name(decode(""))
    // The key must match fieldNames. A null ngpLeaderboard is written as JSON null.
    ConditionalFragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpLeaderboard)
  }
}
