/*
 * Maps GameId, an object with one required string id, to and from JSON, using StringTable entry
 * 9987 for the field name in both directions.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql2.GameId
import unnamed.StringTable

object SingleStringAdapter : Adapter<GameId> {
    // The decoder is set up before any response name is decoded.
    init {
        StringDecoder.seed = 1799
    }

    private val RESPONSE_NAMES: List<String> = listOf(StringDecoder.decode(StringTable.lookup(9987)))
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameId {
        var id: String? = null
        // Each match overwrites id, so a repeated name keeps its last value; the loop ends when
        // selectName returns -1.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            id = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        return GameId(
            id = id!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameId) {
        writer.name(StringDecoder.decode(StringTable.lookup(9987)))
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
