/*
 * Converts a LeaderboardData9 to and from a JSON object with one nullable nested leaderboard
 * object. Its content is delegated to NamedConditionalAdapter in both directions.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql2.LeaderboardData10
import app.graphql2.LeaderboardData9

object WrappedNestedObjectAdapter : Adapter<LeaderboardData9> {
    init {
        StringCipher.seed = 1799
    }

    private val FIELD_NAMES = listOf(StringCipher.decode(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardData9 {
        var leaderboard: LeaderboardData10? = null
        while (reader.selectName(FIELD_NAMES) == 0) {
            // obj(true) reads the value as a nested, buffered object, and nullable() maps a JSON
            // null to null. A missing key also leaves leaderboard null, because the loop ends when
            // selectName returns -1.
            leaderboard = NamedConditionalAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        }
        return LeaderboardData9(leaderboard)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardData9) {
        writer.name(StringCipher.decode(""))
        NamedConditionalAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.leaderboard)
    }
}
