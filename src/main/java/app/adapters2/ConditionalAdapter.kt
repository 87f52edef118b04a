/*
 * Converts a LeaderboardData2 between Apollo JSON and objects. fromJson first reads the typename,
 * then rewinds and reads the same object again through OptionalRefAdapter2, but only when the
 * typename passes a possible-types check. toJson writes the typename, then lets the nested adapter
 * add its own fields to the same object; there is no beginObject or endObject here.
 */
package app.adapters2

import app.graphql2.LeaderboardData2
import app.graphql2.NamedEntries
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ConditionalAdapter : Adapter<LeaderboardData2> {
  /**
   * Kotlin runs initializers in declaration order, so this seed is set before NAMES calls
   * decodeString.
   */
  init {
    StringDecoder5.seed = 1799
  }

  private val NAMES: List<String> = listOf(
    StringDecoder5.decodeString(""),
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LeaderboardData2 {
    var typename: String? = null
    var leaderboard: NamedEntries? = null
    // The loop ends as soon as selectName returns anything but 0, and a repeated typename field
    // overwrites the earlier value.
    while (true) {
      when (reader.selectName(NAMES)) {
        0 -> {
          typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        else -> break
      }
    }
    if (typename == null) {
      throw IllegalStateException(StringDecoder5.decodeString("").toString())
    }
    // Returns to the start of the object so the nested adapter sees every field, including the
    // typename the loop consumed.
    reader.rewind()
    if (possibleTypes(StringDecoder5.decodeString("")).evaluate(customScalarAdapters.variables(), typename)) {
      leaderboard = OptionalRefAdapter2.fromJson(reader, customScalarAdapters)
    }

    return LeaderboardData2(
      typename!!, 
      leaderboard
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LeaderboardData2,
  ) {
    writer.name(StringDecoder5.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    if (value.onNGPLeaderboard != null) {
      OptionalRefAdapter2.toJson(writer, customScalarAdapters, value.onNGPLeaderboard)
    }
  }
}
