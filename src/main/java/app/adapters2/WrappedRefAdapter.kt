/*
 * Converts a LeaderboardQueryData to and from a JSON object with one nullable reference to a
 * previous leaderboard occurrence, delegating to NamedOptionalFragmentAdapter.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql2.LeaderboardQueryData
import app.graphql2.LeaderboardRef

object WrappedRefAdapter : Adapter<LeaderboardQueryData> {
    init {
        StringCipher.seed = 1799
    }

    private val FIELD_NAMES = listOf(StringCipher.decode(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardQueryData {
        var leaderboardPreviousOccurrence: LeaderboardRef? = null
        // Each match reads one nested buffered object or null, and a repeated key overwrites the
        // earlier value. The loop ends when selectName returns -1 at the end of the enclosing
        // object, which must already be open.
        while (reader.selectName(FIELD_NAMES) == 0) {
            leaderboardPreviousOccurrence = NamedOptionalFragmentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        }
        return LeaderboardQueryData(leaderboardPreviousOccurrence)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardQueryData) {
        writer.name(StringCipher.decode(""))
        // nullable() writes a JSON null when leaderboardPreviousOccurrence is null; otherwise
        // obj(true) writes it as a nested object.
        NamedOptionalFragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.leaderboardPreviousOccurrence)
    }
}
