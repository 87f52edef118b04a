/*
 * Builds LeaderboardEntriesData from a JSON object by first finding its type name and then letting
 * ItemListAdapter2 read the same object into an ItemsFragment. toJson writes the type name and
 * then the fragment's fields into that one object.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.ItemListAdapter2
import app.graphql.ItemsFragment
import app.graphql2.LeaderboardEntriesData

object NameValueAdapter : Adapter<LeaderboardEntriesData> {
  const val STABLE = 8

  init {
    // has to be set before the response names below are decoded
    StringDecoder5.seed = 1799
  }

  private val RESPONSE_NAMES: List<String> = listOf(StringDecoder5.decode(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LeaderboardEntriesData {
    var typename: String? = null
    var p_leaderboardEntries: ItemsFragment? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Without a type name the object is rejected with an exception, before the fragment is read.
    if (typename == null) {
      throw IllegalStateException(StringDecoder5.decode("").toString())
    }
    // After the rewind the fragment reads from the first field of the object. Unlike the
    // type-conditioned fragments in the other adapters, it is read for every type name.
    reader.rewind()
    p_leaderboardEntries = ItemListAdapter2.fromJson(reader, customScalarAdapters)
    return LeaderboardEntriesData(
        __typename = typename,
        leaderboardEntries = p_leaderboardEntries
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: LeaderboardEntriesData): Unit {
    writer.name(StringDecoder5.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // No field name precedes this call, because the fragment writes its own fields beside the type
    // name.
    ItemListAdapter2.toJson(writer, customScalarAdapters, value.leaderboardEntries)
  }
}
