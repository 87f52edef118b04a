/*
 * Converts a LeaderboardData5 wrapper to and from JSON holding a single field, and hands the
 * nested leaderboard object to OptionalNodeAdapter in both directions.
 */
package app.adapters2

import app.graphql2.LeaderboardData5
import app.graphql2.LeaderboardResult
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

// Singleton object adapter for the LeaderboardData5 wrapper type
object ItemWrapperAdapter : Adapter<LeaderboardData5> {
    init {
        // Prepares the string decoder before the response names below are decoded
        decoderState = 1799
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardData5 {
        var __leaderboard: LeaderboardResult? = null
        while(true) {
            // obj(true) buffers the nested object so OptionalNodeAdapter can rewind it, and
            // nullable() turns a JSON null into null. A missing field also leaves the value null.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __leaderboard = OptionalNodeAdapter.obj(true).nullable()
                        .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return LeaderboardData5(__leaderboard)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
            LeaderboardData5) {
        writer.name(decodeString(""))
                .let { OptionalNodeAdapter.obj(true).nullable().toJson(writer,
                        customScalarAdapters, value.leaderboard) }
    }

    /**
     * The index of each name here is the number fromJson matches, and toJson writes the name
     * decoded from the same argument.
     */
    private val RESPONSE_NAMES: List<String>  =
            listOf<String>(
            decodeString("")
            )
}
