/*
 * Converts Mode to and from one JSON string. It reads the string with JsonStrings.readString,
 * turns it into a Mode with Mode.parse, and writes the value property on output.
 */
package app.adapters

import app.adapters2.JsonStrings
import app.graphql.input.Mode
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ModeAdapter : Adapter<Mode> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): Mode {
        return Mode.parse(JsonStrings.readString(reader, StringDecoder.decode(""), customScalarAdapters, StringDecoder.decode("")))
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Mode,
    ) {
        // Only the raw string is emitted; nullability and optional wrapping come from adapter
        // combinators at the call site.
        writer.value(value.value)
    }
}
