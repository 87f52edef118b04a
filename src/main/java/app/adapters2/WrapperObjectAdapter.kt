/*
 * Converts LeaderboardData7 to and from Apollo JSON as a wrapper around one optional leaderboard
 * object. Both directions hand the nested object to ConditionalNodeAdapter2, buffered and allowed
 * to be null, so the wrapper itself only names the field.
 */
package app.adapters2

import app.graphql2.LeaderboardData7
import app.graphql2.LeaderboardRef2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object WrapperObjectAdapter : Adapter<LeaderboardData7> {
  // Must run before any string below is decoded.
  init {
    StringDecoder5.BUILD_STAMP = 1799
  }

  private val SELECTION_NAMES: List<String> = listOf(
    StringDecoder5.decodeString("")
  )
  
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LeaderboardData7 {
    var leaderboard: LeaderboardRef2? = null
    while (true) {
      when (reader.selectName(SELECTION_NAMES)) {
        // obj(true) buffers the nested object first, so ConditionalNodeAdapter2 can rewind inside
        // it, and nullable() turns a JSON null into a null leaderboard.
        0 -> leaderboard = ConditionalNodeAdapter2.obj(true).nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // An absent field is not an error here; leaderboard is then null.
    return LeaderboardData7(leaderboard)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LeaderboardData7
  ) {
    write(writer, customScalarAdapters, value)
  }

  fun write(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LeaderboardData7
  ) {
    writer.name(StringDecoder5.decodeString(""))
    ConditionalNodeAdapter2.obj(true).nullable()
        .toJson(writer, customScalarAdapters, value.leaderboard)
  }

  const val SIZE_HINT: Int = 8
}
