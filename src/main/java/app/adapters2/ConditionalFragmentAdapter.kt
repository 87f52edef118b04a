/*
 * Maps LeaderboardWrapper to and from JSON. A successful fromJson always has the type name, and it
 * fills the NamedTopEntries2 part only when that name passes a possible-types check. fromJson
 * finds the type name, rewinds the reader and, on a match, hands the same object to
 * NamedRefAdapter. toJson writes the name, then lets NamedRefAdapter add its fields to that same
 * object.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes
import app.graphql2.LeaderboardWrapper
import app.graphql2.NamedTopEntries2

object ConditionalFragmentAdapter : Adapter<LeaderboardWrapper> {
    init {
        decoderState = 1799
    }

    private val RESPONSE_FIELDS = listOf(
        decodeString("")
    )
    const val size = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardWrapper {
        var leaderboard: NamedTopEntries2? = null
        var typename: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A missing type name aborts here, so the type check below never runs on null.
        if (typename == null) throw IllegalStateException(decodeString("").toString())
        // Rewinding lets NamedRefAdapter read the object from its first key, including keys the
        // loop above already passed.
        reader.rewind()
        leaderboard = if (possibleTypes(decodeString("")).evaluate(customScalarAdapters.variables(), typename)) {
            NamedRefAdapter.fromJson(reader, customScalarAdapters)
        } else {
            // When the type does not match, leaderboard keeps its initial null.
            leaderboard
        }
        return LeaderboardWrapper(
            __typename = typename,
            onNGPLeaderboard = leaderboard
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardWrapper) {
        writer.name(decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        value.onNGPLeaderboard?.let { NamedRefAdapter.toJson(writer, customScalarAdapters, it) }
    }
}
