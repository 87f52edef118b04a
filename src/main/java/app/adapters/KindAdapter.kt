/*
 * Reads a Kind from one JSON string through JsonStrings.readString and Kind.parse, and writes it
 * back as the string held in its value property.
 */
package app.adapters

import app.adapters2.JsonStrings
import app.graphql.input.Kind
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object KindAdapter : Adapter<Kind> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): Kind {
        return Kind.parse(JsonStrings.readString(reader, StringDecoder.decode(""), customScalarAdapters, StringDecoder.decode("")))
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Kind,
    ) {
        // No name or object braces are written, so the output fits under a field name or inside a
        // list.
        writer.value(value.value)
    }
}
