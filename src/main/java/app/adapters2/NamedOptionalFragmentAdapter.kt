/*
 * Converts a leaderboard reference between JSON and LeaderboardRef, where the leaderboard part is
 * an optional container present only for typenames the condition accepts. The typename is read
 * first, the reader is rewound, and OptionalRefAdapter3 then parses the same object. For any other
 * typename, leaderboard stays null and toJson writes only the typename.
 */
package app.adapters2

import app.graphql2.LeaderboardRef
import app.graphql2.PlayerEntries
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

// contains a named field and a conditional container
object NamedOptionalFragmentAdapter: Adapter<LeaderboardRef> {
    init {
        StringDecoder5.decodeKey = 1799
    }

    private val RESPONSE_NAMES = listOf(StringDecoder5.decodeString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardRef {
        var typeName: String? = null
        var leaderboard: PlayerEntries? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The typename must be the first field the loop meets, since the loop stops at any other
        // name; otherwise check throws IllegalStateException with a lazily built message.
        check(typeName != null) {
            StringDecoder5.decodeString("")
        }

        reader.rewind()
        // evaluate receives the request variables as well as the typename, so the condition is
        // checked against this operation's variables.
        if (possibleTypes(StringDecoder5.decodeString("")).evaluate(customScalarAdapters.variables(),
                typeName)
        ) {
            leaderboard = OptionalRefAdapter3.fromJson(reader, customScalarAdapters)
        }

        return LeaderboardRef(
            typename = typeName,
            leaderboard = leaderboard
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardRef) {
        writer.name(StringDecoder5.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        if (value.leaderboard != null) {
            OptionalRefAdapter3.toJson(writer, customScalarAdapters, value.leaderboard)
        }
    }

    const val VERSION = 8
}
