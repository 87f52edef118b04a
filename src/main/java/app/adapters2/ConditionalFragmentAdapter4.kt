/*
 * Decodes and encodes a LeaderboardNode3 made of a type name and an optional fragment value.
 * fromJson reads the type name, rewinds the reader and lets TextWithDetailAdapter read the same
 * JSON object again, but only when the type name passes the possibleTypes condition. toJson writes
 * the type name field and then lets TextWithDetailAdapter add its own fields to the same object.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes
import app.graphql2.LeaderboardNode3

object ConditionalFragmentAdapter4 : Adapter<LeaderboardNode3> {
    private val RESPONSE_NAMES = listOf(StringDecoder5.decodeString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardNode3 {
        var typename: String? = null
        while (true) {
            // The names can arrive in any order, and a repeated name overwrites the value read
            // before it; any result other than index 0 ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0    -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing type name throws IllegalStateException before the rewind, so a
        // LeaderboardNode3 is never built with a null typename.
        checkNotNull(typename) { StringDecoder5.decodeString("") }
        // Rewinding lets TextWithDetailAdapter start at the beginning of the object instead of
        // where the type name loop stopped.
        reader.rewind()
        // If the type name does not satisfy the condition, the fragment is not read and
        // leaderboard stays null.
        val leaderboard = if (possibleTypes(
                StringDecoder5.decodeString(""),
            ).evaluate(
                customScalarAdapters.variables(),
                typename,
            )
        ) {
            TextWithDetailAdapter.fromJson(reader, customScalarAdapters)
        } else {
            null
        }
        return LeaderboardNode3(typename, leaderboard)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardNode3, ) {
        writer.name(StringDecoder5.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        val leaderboard = value.leaderboard
        // A null leaderboard writes only the type name field, which mirrors the skipped branch in
        // fromJson.
        if (leaderboard != null) {
            TextWithDetailAdapter.toJson(writer, customScalarAdapters, leaderboard)
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardNode3) {
        writeValue(writer, customScalarAdapters, value)
    }
}
