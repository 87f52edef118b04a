/*
 * Reads and writes LeaderboardData6, whose entries come from a fragment that applies only to some
 * concrete types. fromJson reads the typename and rewinds. It then asks
 * possibleTypes(...).evaluate whether that typename is among the listed types, given the operation
 * variables. Only in that case does ItemListAdapter2 parse the same object. toJson writes the
 * typename, and writes the fragment fields only when entries is present.
 */
package app.adapters2

import app.graphql.ItemListAdapter2
import app.graphql2.LeaderboardData6
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ConditionalFieldAdapter2 : Adapter<LeaderboardData6> {
    init {
        // decoder key, set before the field names below are decoded
        StringDecoder5.key = 1799
    }

    private val FIELD_NAMES = listOf(StringDecoder5.decodeString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardData6 {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A typename is required to choose the fragment, so its absence throws
        // IllegalStateException.
        check(__typename != null) {
            StringDecoder5.decodeString("")
        }

        reader.rewind()
        // A typename outside the possible types leaves entries null instead of failing. Rewinding
        // just before this lets ItemListAdapter2 read from the first field.
        val entries = if (possibleTypes(StringDecoder5.decodeString("")).evaluate(customScalarAdapters.variables(), __typename)) {
            ItemListAdapter2.fromJson(reader, customScalarAdapters)
        } else {
          null
        }
        return LeaderboardData6(__typename, entries)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LeaderboardData6
    ) {
        writer.name(StringDecoder5.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // The local copy lets the null check smart-cast. When entries is null, only the typename
        // is written.
        val __entries = value.entries
        if (__entries != null) {
            ItemListAdapter2.toJson(writer, customScalarAdapters, __entries)
        }
    }

    const val VERSION = 8
}
