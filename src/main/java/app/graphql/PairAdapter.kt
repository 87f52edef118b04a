/*
 * Converts a StringPair of two optional strings, url and key, to and from GraphQL JSON. The first
 * property name is decoded from a StringTable entry and the second from its own literal. fromJson
 * and toJson decode the same names, so JSON written here reads back into the same pair.
 */
package app.graphql

import app.codec.StringCodec
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import unnamed.StringTable

object PairAdapter : Adapter<StringPair> {

    /**
     * A selectName result of 0 maps to url and 1 maps to key, so the order of this list must match
     * the when branches.
     */
    private val PROPERTY_NAMES_6: List<String> = listOf(
        StringCodec.decode(StringTable.get(7)),
        StringCodec.decode("")
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StringPair {
        var url: String? = null
        var key: String? = null

        // Reads known names in any order and stops at the first result that is neither 0 nor 1.
        while (true) {
            when (reader.selectName(PROPERTY_NAMES_6)) {
                0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> key = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Neither field is required, so an empty object gives a pair of nulls.
        return StringPair(
            url = url,
            key = key
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StringPair) {
        // Writes url before key, and null values come out as JSON null instead of being left out.
        writer.name(StringCodec.decode(StringTable.get(7)))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)

        writer.name(StringCodec.decode(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.key)
    }
}
