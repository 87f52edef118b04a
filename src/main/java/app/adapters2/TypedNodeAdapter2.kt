/*
 * Reads and writes a LeaderboardEntriesItem2, a typed object whose optional entries part is an
 * ItemsFragment parsed by ItemListAdapter2 from the app.graphql package. fromJson makes a first
 * pass for the typename only, rewinds, and then lets ItemListAdapter2 read the whole object when
 * the typename matches the listed possible types; otherwise the entries stay null. toJson writes
 * the typename and then the fragment's fields into the same object.
 */
package app.adapters2

import app.graphql.ItemListAdapter2
import app.graphql.ItemsFragment
import app.graphql2.LeaderboardEntriesItem2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object TypedNodeAdapter2 : Adapter<LeaderboardEntriesItem2> {
    init {
        // Prepares the string decoder before the response names below are decoded
        decoderState = 1799
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardEntriesItem2 {
        var __typename: String? = null
        var __leaderboardEntries: ItemsFragment? = null
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Without a typename no type check is possible, so checkNotNull throws
        // IllegalStateException.
        val __typename_ = checkNotNull(__typename) { decodeString("") }
        // Rewinding lets ItemListAdapter2 see the fields the first pass skipped, so the reader
        // passed in must support rewind.
        reader.rewind()
        if (possibleTypes(decodeString("")).evaluate(customScalarAdapters.variables(), __typename_)) {
            __leaderboardEntries = ItemListAdapter2.fromJson(reader, customScalarAdapters)
        }

        return LeaderboardEntriesItem2(__typename_, __leaderboardEntries)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
            LeaderboardEntriesItem2) {
        writer.name(decodeString(""))
                .let { StringAdapter.toJson(writer, customScalarAdapters, value.__typename) }
        // When the entries part is null, only the typename is written.
        if (value.leaderboardEntries != null) {
            ItemListAdapter2.toJson(writer, customScalarAdapters, value.leaderboardEntries!!)
        }
    }

    private val RESPONSE_NAMES: List<String>  =
            listOf<String>(
            decodeString("")
            )
}
