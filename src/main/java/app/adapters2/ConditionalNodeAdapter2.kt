/*
 * Decodes a LeaderboardRef2 whose leaderboard part exists only for certain GraphQL types: it reads
 * the type name, rewinds, and lets NameWithOptionalLinkAdapter parse the object again only if that
 * name passes a possibleTypes check. Otherwise leaderboard stays null. Writing emits the type name
 * and, when leaderboard is non-null, the fields from the same inner adapter.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes
import app.graphql2.LeaderboardRef2
import app.graphql2.NamedPlayerEntries

object ConditionalNodeAdapter2: Adapter<LeaderboardRef2> {
    private val FIELD_NAMES: List<String> = listOf(
        decodeString("")
    )

    const val VERSION: Int = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardRef2 {
        var typename: String? = null
        var namedPlayerEntries: NamedPlayerEntries? = null

        while (reader.selectName(FIELD_NAMES) == 0) {
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }

        if (typename == null) {
            // Without a type name the condition below cannot be evaluated, so decoding fails with
            // IllegalStateException.
            throw IllegalStateException(decodeString("").toString())
        }

        reader.rewind()
        // The check uses the operation variables from customScalarAdapters and the type name just
        // read; a false result skips the inner parse entirely.
        if (possibleTypes(
                decodeString("")).evaluate(customScalarAdapters.variables(), typename)) {
            namedPlayerEntries = NameWithOptionalLinkAdapter.fromJson(reader, customScalarAdapters)
        }
        return LeaderboardRef2(
            typename = typename,
            leaderboard = namedPlayerEntries
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardRef2) {
        writer.name(decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        if (value.leaderboard != null) {
            NameWithOptionalLinkAdapter.toJson(writer, customScalarAdapters, value.leaderboard)
        }
    }
}
