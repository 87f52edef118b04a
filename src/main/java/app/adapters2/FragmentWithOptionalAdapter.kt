/*
 * Reads and writes LeaderboardEntryData, an object that always carries a __typename and may also
 * carry fragment data decoded by DetailAdapter. fromJson first scans the object for the type name,
 * then rewinds the reader. It runs DetailAdapter only when that type name matches the fragment's
 * possible types. toJson writes the type name and then lets DetailAdapter add its own fields into
 * the same object.
 */
package app.adapters2

import app.graphql.DetailAdapter
import app.graphql.MultiFieldData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes
import app.graphql2.LeaderboardEntryData

object FragmentWithOptionalAdapter : Adapter<LeaderboardEntryData> {
    // The decoder is set up before any response name is decoded.
    init {
        StringDecoder.seed = 1799
    }

    private val RESPONSE_NAMES: List<String> = listOf(StringDecoder.decode(""))
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardEntryData {
        var __typename: String? = null
        // The list holds a single name, so selectName returns 0 for it and -1 once the object has
        // no further listed name, which ends the scan.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // A missing type name throws IllegalStateException here, because the fragment choice below
        // depends on it.
        checkNotNull(__typename) { StringDecoder.decode("") }
        // Rewinding is required because the scan above consumed the object, and DetailAdapter must
        // read the same fields from the start.
        reader.rewind()
        val leaderboardEntry: MultiFieldData? =
            if (possibleTypes(StringDecoder.decode("")).evaluate(customScalarAdapters.variables(), __typename)) {
                DetailAdapter.fromJson(reader, customScalarAdapters)
            } else {
                null
            }

        return LeaderboardEntryData(
            __typename = __typename,
            leaderboardEntry = leaderboardEntry
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardEntryData) {
        writer.name(StringDecoder.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        if (value.leaderboardEntry != null) {
            // DetailAdapter writes its fields into the object already holding __typename rather
            // than into a nested object.
            DetailAdapter.toJson(writer, customScalarAdapters, value.leaderboardEntry)
        }
    }
}
