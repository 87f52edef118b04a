/*
 * Reads and writes GameDescription as a JSON object holding one nullable string, with the same
 * decoded field name used for the keys list and for toJson.
 */
package app.adapters2

import app.graphql2.GameDescription
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import unnamed.StringTable

object NullableValueAdapter2 : Adapter<GameDescription> {
    init {
        StringDecoder5.seed = 1799
    }

    private val keys: List<String> =
        listOf(StringDecoder5.decodeString(StringTable.lookup(9977)))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameDescription {
        var description: String? = null

        // With a single key, a result of 0 reads the description and any other result ends the
        // loop, so an absent field leaves description null instead of failing.
        while (true) {
            when (reader.selectName(keys)) {
                0 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return GameDescription(
            description = description
        )
    }

    /**
     * A null description is still written, as an explicit JSON null under the field name.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameDescription) {
        writer.name(StringDecoder5.decodeString(StringTable.lookup(9977)))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    }
}
