/*
 * Reads and writes Url, an object with a single nullable string field whose key comes from the
 * StringTable entry used both for NAMES and when writing.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import unnamed.StringTable

object OptionalNameAdapter : Adapter<Url> {
    private val NAMES: List<String> = listOf(StringDecoder2.decryptString(StringTable.stringAt(7)))

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): Url {
        var url: String? = null

        // A missing key and an explicit JSON null both leave url null, and any unlisted keys are
        // skipped.
        while (true) {
            when (reader.selectName(NAMES)) {
                0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return Url(
            url = url,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        adapters: CustomScalarAdapters,
        value: Url,
    ) {
        writeValue(writer, adapters, value)
    }

    fun writeValue(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Url,
    ) {
        writer.name(StringDecoder2.decryptString(StringTable.stringAt(7)))
        // A null url is written as JSON null, so an object that lacked the key comes back from
        // this method with the key present and null.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
}
