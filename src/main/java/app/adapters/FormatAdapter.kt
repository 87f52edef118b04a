/*
 * Converts Format to and from one JSON string. It parses what JsonStrings.readString returns with
 * Format.parse and writes the value property back out as a bare scalar.
 */
package app.adapters

import app.adapters2.JsonStrings
import app.graphql.input.Format
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FormatAdapter : Adapter<Format> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): Format {
        // How an unknown string is handled is decided by Format.parse, not by this adapter.
        return Format.parse(JsonStrings.readString(reader, StringDecoder.decode(""), customScalarAdapters, StringDecoder.decode("")))
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Format,
    ) {
        writer.value(value.value)
    }
}
