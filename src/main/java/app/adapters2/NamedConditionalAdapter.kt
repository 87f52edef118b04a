/*
 * Reads and writes one response object whose typename is always present and whose fragment is
 * filled only for matching types. fromJson scans for the typename, rewinds the reader and, if the
 * typename is among the condition's possible types, hands the same object to NodeAdapter. toJson
 * writes the typename and then lets NodeAdapter add its fields to the same object.
 */
package app.adapters2

import app.graphql2.LeaderboardData10
import app.graphql2.PlayerKey
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

// contains a named field and a conditional field
object NamedConditionalAdapter: Adapter<LeaderboardData10> {
    /**
     * The init block runs before RESPONSE_NAMES is built, so the decodeKey of StringDecoder5 is
     * set before any decodeString call in this object.
     */
    init {
        StringDecoder5.decodeKey = 1799
    }

    private val RESPONSE_NAMES = listOf(StringDecoder5.decodeString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardData10 {
        var typeName: String? = null
        var leaderboard: PlayerKey? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        check(typeName != null) {
            StringDecoder5.decodeString("")
        }

        // Rewinding restarts the current object, so the fragment adapter sees every field,
        // including the ones the loop passed.
        reader.rewind()
        if (possibleTypes(StringDecoder5.decodeString("")).evaluate(customScalarAdapters.variables(),
                typeName)
        ) {
            leaderboard = NodeAdapter.fromJson(reader, customScalarAdapters)
        }

        return LeaderboardData10(
            typename = typeName,
            leaderboard = leaderboard
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardData10) {
        writer.name(StringDecoder5.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        if (value.leaderboard != null) {
            NodeAdapter.toJson(writer, customScalarAdapters, value.leaderboard)
        }
    }

    const val VERSION = 8
}
