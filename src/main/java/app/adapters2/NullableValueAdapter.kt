/*
 * Maps DescriptionData, a single optional description string, to and from JSON. The key name comes
 * from decodeString applied to StringTable entry 9977, in both directions.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql2.DescriptionData
import unnamed.StringTable

object NullableValueAdapter : Adapter<DescriptionData> {
    init {
        decoderState = 1799
    }

    private val RESPONSE_FIELDS = listOf(
        decodeString(StringTable.stringAt(9977)),
    )
    const val size = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DescriptionData {
        var description: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                // NullableStringAdapter accepts a JSON null, so description may be null even when
                // the key is present.
                0 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // An absent key also leaves description null, and nothing here throws for a missing field.
        return DescriptionData(
            description = description
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DescriptionData) {
        writer.name(decodeString(StringTable.stringAt(9977)))
        // A null description is still written under its key rather than being left out.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    }
}
