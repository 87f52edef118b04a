/*
 * Maps TitleFragment to and from a JSON object with two nullable strings, title and subtitle. The
 * second key name is decoded from entry 7 of StringTable, in both fieldNames and writeValue, so
 * both directions use the same keys.
 */
package app.graphql

import app.codec.StringCodec
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import unnamed.StringTable

object NamedValuesAdapter : Adapter<TitleFragment> {
    /**
     * List order sets the indices used in fromJson: 0 is title and 1 is subtitle.
     */
    private val fieldNames: List<String> =
        listOf(StringCodec.decode(""), StringCodec.decode(StringTable.get(7)))

    override fun fromJson(
        reader: JsonReader,
        adapters: CustomScalarAdapters,
    ): TitleFragment {
        var title: String? = null
        var subtitle: String? = null

        // Keys can come in any order; a key that appears twice keeps the last value.
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> title = NullableStringAdapter.fromJson(reader, adapters)
                1 -> subtitle = NullableStringAdapter.fromJson(reader, adapters)
                else -> return TitleFragment(title, subtitle)
            }
        }
    }

    private fun writeValue(
        writer: JsonWriter,
        adapters: CustomScalarAdapters,
        value: TitleFragment,
    ) {
        // Writes title before subtitle and always emits both keys, with JSON null for null values.
        writer.name(StringCodec.decode(""))
        NullableStringAdapter.toJson(writer, adapters, value.title)

        writer.name(StringCodec.decode(StringTable.get(7)))
        NullableStringAdapter.toJson(writer, adapters, value.subtitle)
    }

    override fun toJson(
        writer: JsonWriter,
        adapters: CustomScalarAdapters,
        value: TitleFragment,
    ) = writeValue(writer, adapters, value)
}
