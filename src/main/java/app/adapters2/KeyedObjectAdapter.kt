/*
 * Reads and writes LeaderboardEntriesData3. The type name comes from its own field, and the
 * leaderboard entries are handled by ItemListAdapter2 over the same JSON object.
 */
package app.adapters2

import app.graphql.ItemListAdapter2
import app.graphql2.LeaderboardEntriesData3
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object KeyedObjectAdapter : Adapter<LeaderboardEntriesData3> {
  init {
    StringDecoder.seed = 1799
  }

  private val fieldNames = listOf(StringDecoder.decode(""))

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardEntriesData3 {
    var typename: String? = null

    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Throws IllegalStateException when the object has no type-name field, so ItemListAdapter2 is
    // never reached in that case.
    check(typename != null) { StringDecoder.decode("") }

    // The selectName loop has already moved past fields, so rewinding returns to the start of this
    // object for ItemListAdapter2.
    reader.rewind()
    val leaderboardEntries = ItemListAdapter2.fromJson(reader, customScalarAdapters)

    return LeaderboardEntriesData3(
        typename = typename,
        leaderboardEntries = leaderboardEntries
    )
  }

  @Suppress("UNCHECKED_CAST")
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardEntriesData3) {
    // Opens no object of its own: it writes the type name, then hands the same writer to
    // ItemListAdapter2 for the entries.
    writer.name(StringDecoder.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    ItemListAdapter2.toJson(writer, customScalarAdapters, value.leaderboardEntries)
  }
}
