/*
 * Converts a UrlHolder to and from JSON as an object with one nullable string field. fromJson
 * loops while that name matches and returns on any other selectName result. An absent field gives
 * UrlHolder(null).
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import unnamed.StringTable

object StringValueAdapter5 : Adapter<UrlHolder> {

    /**
     * The field name is resolved once, when the object is first used, and reused by every fromJson
     * call.
     */
    private val fieldNames: List<String> = listOf(StringValueAdapter.decryptString(StringTable.getString(7)))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UrlHolder {
        var rawValue: String? = null

        while (true) {
            if (reader.selectName(fieldNames) == 0) {
                // A repeated field overwrites the earlier value.
                rawValue = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                continue
            }
            return UrlHolder(rawValue)
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UrlHolder) {
        // The name is written even when url is null, followed by JSON null.
        writer.name(StringValueAdapter.decryptString(StringTable.getString(7)))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
}
