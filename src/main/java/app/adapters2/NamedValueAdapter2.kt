/*
 * Reads and writes LeaderboardEntriesData2, which pairs the object's type name with a fragment
 * parsed by ItemListAdapter2. The first pass takes only the type name, reader.rewind() returns to
 * the object start, and the fragment adapter then reads the whole object again. In toJson the
 * fragment's fields follow the type name inside one object that the caller opens.
 */
package app.adapters2

import app.graphql.ItemListAdapter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql2.LeaderboardEntriesData2

internal object NamedValueAdapter2 : Adapter<LeaderboardEntriesData2> {
  // Set before the field names below are decoded
  init {
    decodeKey = 1799
  }

  private val selectionNames: List<String> = listOf(
    decodeString("")
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LeaderboardEntriesData2 {
    // If the key repeats, each match overwrites the earlier value, so the last one read wins.
    var __typename: String? = null
    while(true) {
      when (reader.selectName(selectionNames)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Throws IllegalStateException with a lazily built message when no type name was found, so the
    // rewind below is never reached.
    checkNotNull(__typename) {
      decodeString("").toString()
    }
    reader.rewind()
    val itemsFragment = ItemListAdapter2.fromJson(reader, customScalarAdapters)
    return LeaderboardEntriesData2(
      __typename,
      itemsFragment
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LeaderboardEntriesData2
  ) {
    writer.name(decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // Writes the fragment that fromJson filled from ItemListAdapter2, after the type name and
    // without its own object braces.
    ItemListAdapter2.toJson(writer, customScalarAdapters, value.leaderboardEntries)
  }
}
