/*
 * Converts a LeaderboardItem2 to and from GraphQL JSON through Apollo's Adapter interface. Reading
 * scans for the type name, rewinds, and lets ItemListAdapter2 read the same object for the
 * entries. Writing emits the type name field, then lets ItemListAdapter2 write the entry fields
 * into that same object.
 */
package app.adapters2

import app.graphql.ItemListAdapter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql2.LeaderboardItem2
import com.apollographql.apollo3.api.StringAdapter

object PayloadAdapter : Adapter<LeaderboardItem2> {
    /**
     * Kotlin runs init blocks and property initializers in declaration order, so seed is set
     * before selectNames calls decodeString.
     */
    init {
        ItemListAdapter5.seed = 1799
    }

    private val selectNames = listOf(ItemListAdapter5.decodeString(""))
    const val bufferSize = 8
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardItem2 {
        var typename: String? = null
        // Reads the type name while selectName returns 0, keeping the last value if the name
        // repeats; any other result ends the scan.
        while (true) {
            if (reader.selectName(selectNames) == 0) typename = StringAdapter.fromJson(reader, customScalarAdapters)
            else break
        }
        checkNotNull(typename) { ItemListAdapter5.decodeString("") }

        // Without rewinding, ItemListAdapter2 would start after the fields this loop already
        // consumed.
        reader.rewind()
        val leaderboardEntries = ItemListAdapter2.fromJson(reader, customScalarAdapters)

        return LeaderboardItem2(typename, leaderboardEntries)
    }

    fun writePair(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardItem2) {
        writer.name(ItemListAdapter5.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        ItemListAdapter2.toJson(writer, customScalarAdapters, value.leaderboardEntries)
    }








    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardItem2) {
        writePair(
            writer = writer,
            customScalarAdapters = customScalarAdapters,
            value = value
        )
    }
}
