/*
 * Reads and writes a UrlValue holding one nullable string field, using the same decoded field name
 * in both directions.
 */
package app.adapters2

import app.graphql2.UrlValue
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import unnamed.StringTable

object NameDataAdapter : Adapter<UrlValue> {
    init {
        StringDecoder5.BUILD_STAMP = 1799
    }

    private val FIELD_NAMES: List<String> = listOf(StringDecoder5.decodeString(StringTable.stringAt(9989)))
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): UrlValue {
        var url: String? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // url stays null when the field is absent or JSON null; a UrlValue is built either
                // way.
                0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Reached once selectName returns anything other than 0, after the loop has consumed the
        // listed field.
        return UrlValue(url)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UrlValue,
    ) {
        // Writes just the name/value pair; opening and closing the surrounding object is left to
        // the caller.
        writer.name(StringDecoder5.decodeString(StringTable.stringAt(9989)))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }

    const val VERSION: Int = 8
}
