/*
 * Reads a LeaderboardEntryRef by first scanning for __typename, then rewinding so DetailAdapter
 * can read the same object, but only when that typename passes a type condition. toJson writes
 * __typename and lets DetailAdapter add its fields to the same object.
 */
package app.adapters2

import app.graphql.DetailAdapter
import app.graphql2.LeaderboardEntryRef
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object TypedFieldAdapter : Adapter<LeaderboardEntryRef> {
    init {
        StringDecoder5.seed = 1799
    }

    private val keys: List<String> =
        listOf(StringDecoder5.decodeString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardEntryRef {
        var __typename: String? = null

        // Reading continues while selectName matches the only key, at index 0, and stops at any
        // other result.
        while (reader.selectName(keys) == 0) {
            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }

        checkNotNull(__typename) { StringDecoder5.decodeString("") }

        // rewind moves back to the start of the current object, so DetailAdapter sees every field
        // again, __typename included.
        reader.rewind()

        return LeaderboardEntryRef(
            typename = __typename,
            leaderboardEntry = if (possibleTypes(StringDecoder5.decodeString("")).evaluate(
                    customScalarAdapters.variables(),
                    __typename
                )
            ) {
                DetailAdapter.fromJson(reader, customScalarAdapters)
            } else {
                null
            }
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardEntryRef) {
        writer.name(StringDecoder5.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // No field name is written before DetailAdapter runs, so its fields sit beside __typename
        // rather than in a nested object.
        if (value.leaderboardEntry != null) {
            DetailAdapter.toJson(writer, customScalarAdapters, value.leaderboardEntry)
        }
    }
}
