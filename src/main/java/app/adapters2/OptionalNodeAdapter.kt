/*
 * Reads and writes a LeaderboardResult, a typed object whose optional leaderboard part is a
 * fragment handled by MixedDataAdapter. fromJson reads the typename, rewinds, and parses the whole
 * object again through MixedDataAdapter only when the typename is one of the possible types.
 * toJson writes the typename and then, if the part is present, the fragment's fields inline.
 */
package app.adapters2

import app.graphql2.LeaderboardResult
import app.graphql2.RecurringTournamentData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object OptionalNodeAdapter : Adapter<LeaderboardResult> {
    init {
        // Prepares the string decoder before the response names below are decoded
        decoderState = 1799
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardResult {
        var __typename: String? = null
        var __leaderboard: RecurringTournamentData? = null
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing typename throws IllegalStateException here.
        val __typename_ = checkNotNull(__typename) { decodeString("") }
        // rewind needs a buffered reader, which ItemWrapperAdapter supplies by wrapping this
        // adapter with obj(true).
        reader.rewind()
        if (possibleTypes(decodeString("")).evaluate(customScalarAdapters.variables(), __typename_)) {
            __leaderboard = MixedDataAdapter.fromJson(reader, customScalarAdapters)
        }

        return LeaderboardResult(__typename_, __leaderboard)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
            LeaderboardResult) {
        writer.name(decodeString(""))
                .let { StringAdapter.toJson(writer, customScalarAdapters, value.typename) }
        // A null fragment writes nothing more, so the output holds only the typename.
        if (value.leaderboard != null) {
            MixedDataAdapter.toJson(writer, customScalarAdapters, value.leaderboard!!)
        }
    }

    private val RESPONSE_NAMES: List<String>  =
            listOf<String>(
            decodeString("")
            )
}
