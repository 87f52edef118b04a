/*
 * Reads a Status from one JSON string through JsonStrings.readString and Status.parse, and writes
 * it back as the string stored in its value property.
 */
package app.adapters

import app.adapters2.JsonStrings
import app.graphql.input.Status
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StatusAdapter : Adapter<Status> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): Status {
        return Status.parse(JsonStrings.readString(reader, StringDecoder.decode(""), customScalarAdapters, StringDecoder.decode("")))
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Status,
    ) {
        // No name or braces are written, so this output can sit under a field name or inside a
        // list.
        writer.value(value.value)
    }
}
