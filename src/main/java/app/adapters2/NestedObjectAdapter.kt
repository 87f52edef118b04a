/*
 * Reads and writes LeaderboardEntriesFragment. The type name is read into __typename, and the
 * entries are delegated to ItemListAdapter2, which works on the same JSON object.
 */
package app.adapters2

import app.graphql.ItemListAdapter2
import app.graphql2.LeaderboardEntriesFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NestedObjectAdapter : Adapter<LeaderboardEntriesFragment> {
  init {
    StringDecoder.seed = 1799
  }

  private val fieldNames = listOf(StringDecoder.decode(""))

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardEntriesFragment {
    var typename: String? = null

    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Fails with IllegalStateException when the object lacks the type-name field, before the
    // entries are parsed.
    check(typename != null) { StringDecoder.decode("") }

    // Rewinding returns the reader to the start of this object, because the loop above has already
    // consumed the fields ItemListAdapter2 needs.
    reader.rewind()
    val entries = ItemListAdapter2.fromJson(reader, customScalarAdapters)

    return LeaderboardEntriesFragment(
        __typename = typename,
        leaderboardEntries = entries
    )
  }

  @Suppress("UNCHECKED_CAST")
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: LeaderboardEntriesFragment) {
    // Writes the type name, then lets ItemListAdapter2 add the entry fields using the same writer.
    // No object is opened here.
    writer.name(StringDecoder.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    ItemListAdapter2.toJson(writer, customScalarAdapters, value.leaderboardEntries)
  }
}
