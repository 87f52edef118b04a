/*
 * Reads and writes a UrlWithKey for Apollo as a JSON object with two optional string fields.
 * fromJson collects url and key by their index in FIELD_NAMES, and writeValue writes them back in
 * the same order without opening or closing the object.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import unnamed.StringTable

object NamedPairAdapter : Adapter<UrlWithKey> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UrlWithKey {
        var url: String? = null
        var key: String? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> key = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both fields are nullable, so a missing field leaves null and absent data never causes an
        // error here.
        return UrlWithKey(url, key)
    }


    fun writeValue(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UrlWithKey,
    ) {
        // The url name comes from table entry 7, as FIELD_NAMES[0] does, so fromJson can read what
        // this writes.
        writer.name(StringValueAdapter.decryptString(StringTable.entry(7)))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
        writer.name(StringValueAdapter.decryptString(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.key)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UrlWithKey) {
        writeValue(writer, customScalarAdapters, value)
    }


    private val FIELD_NAMES: List<String> = listOf(
        StringValueAdapter.decryptString(StringTable.entry(7)),
        StringValueAdapter.decryptString(""),
    )
}
