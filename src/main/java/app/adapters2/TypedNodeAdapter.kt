/*
 * Reads and writes LeaderboardResult2, a result with one conditional fragment. fromJson reads only
 * the type field, rewinds, and lets NamedOptionalAdapter parse the object when the single
 * possibleTypes condition matches that string; otherwise leaderboard stays null. toJson writes the
 * type string and, if present, the fragment's fields into the same object.
 */
package app.adapters2

import app.graphql2.LeaderboardResult2
import app.graphql2.MoreEntriesData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object TypedNodeAdapter : Adapter<LeaderboardResult2> {
  init {
    decodeKey = 1799
  }

  private val fieldNames = listOf(decode(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LeaderboardResult2 {
    var typename: String? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        // This pass records only the type field. Rewinding later makes the other fields visible to
        // the fragment adapter.
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Without a type field, parsing stops here with IllegalStateException carrying the decoded
    // message.
    val __typename = checkNotNull(typename) { decode("") }


    var onLeaderboard: MoreEntriesData? = null

    // Returns the reader to the start of the object, so NamedOptionalAdapter reads every field,
    // not just those after the type field.
    reader.rewind()
    // evaluate receives the operation's variables along with the type string. When it returns
    // false, leaderboard stays null.
    if(possibleTypes(decode("")).evaluate(customScalarAdapters.variables(), __typename)) {
      onLeaderboard = NamedOptionalAdapter.fromJson(reader, customScalarAdapters)
    }

    return LeaderboardResult2(
      typename = __typename,
      leaderboard = onLeaderboard
    )
  }

  /**
   * Writes no beginObject or endObject. A null leaderboard writes only the type string.
   */
  override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: LeaderboardResult2) {
    writer.name(decode(""))
    StringAdapter.toJson(writer, adapters, value.typename)
    if (value.leaderboard != null) {
      NamedOptionalAdapter.toJson(writer, adapters, value.leaderboard)
    }
        }
}
