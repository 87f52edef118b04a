/*
 * Converts a GameId2 to and from a JSON object holding one required string id. The id's name comes
 * from StringTable entry 9987 and is decoded after init sets the StringCipher seed.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql2.GameId2
import unnamed.StringTable

object TextWrapperAdapter : Adapter<GameId2> {
    init {
        StringCipher.seed = 1799
    }

    private val FIELD_NAMES = listOf(StringCipher.decode(StringTable.lookup(9987)))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameId2 {
        var id: String? = null
        while (reader.selectName(FIELD_NAMES) == 0) {
            id = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // selectName returns -1 at the end of the object. If the key never matched, id is still
        // null and !! throws NullPointerException.
        return GameId2(id!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameId2) {
        writer.name(StringCipher.decode(StringTable.lookup(9987)))
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
