/*
 * Writes a TextSpan as three JSON object fields, taken from its text, length and name properties
 * in that order. None of them is wrapped in Optional, so all three are written on every call.
 * Strings go through StringAdapter and the length through IntAdapter, and reading throws.
 */
package app.adapters

import app.adapters2.DataReadFailure
import app.graphql.input.TextSpan
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import unnamed.StringTable

object TextSpanInputAdapter : Adapter<TextSpan> {
    // Input types are only written, never read.
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): TextSpan {
        throw DataReadFailure.create(reader, StringDecoder.decode(""), customScalarAdapters, StringDecoder.decode(""), StringDecoder.decode(""))
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: TextSpan,
    ) {
        writer.name(StringDecoder.decode(StringTable.lookup(8017)))
        StringAdapter.toJson(writer, customScalarAdapters, value.text)
        writer.name(StringDecoder.decode(StringTable.lookup(8018)))
        // IntAdapter takes a non-null Int, so length has no null or absent case here, unlike the
        // fields in the optional-input adapters.
        IntAdapter.toJson(writer, customScalarAdapters, value.length)
        writer.name(StringDecoder.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
}
