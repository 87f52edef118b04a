/*
 * Maps StringValue2, whose only field is a nullable string, to and from JSON. fromJson leaves
 * value null when the name is missing or holds JSON null. toJson always writes the name, using
 * JSON null for a null value.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql2.StringValue2
import unnamed.StringTable

object NullableStringValueAdapter2 : Adapter<StringValue2> {
    // The decoder is set up before any response name is decoded.
    init {
        StringDecoder.seed = 1799
    }

    /**
     * The single response name comes from StringTable entry 9976 run through StringDecoder, and
     * toJson looks up the same entry, so both directions use one field name.
     */
    private val RESPONSE_NAMES: List<String> = listOf(StringDecoder.decode(StringTable.lookup(9976)))
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StringValue2 {
        var value: String? = null
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        }
        return StringValue2(
            value = value
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StringValue2) {
        writer.name(StringDecoder.decode(StringTable.lookup(9976)))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
}
