/*
 * Maps MutationCompanion to one JSON string and back. Reading passes the string from
 * JsonStrings.readString to MutationCompanion.parse, and writing emits the value property as a
 * scalar.
 */
package app.adapters

import app.adapters2.JsonStrings
import app.graphql.input.MutationCompanion
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MutationCompanionAdapter : Adapter<MutationCompanion> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): MutationCompanion {
        // Turning the text into a MutationCompanion is left to MutationCompanion.parse; this
        // adapter only supplies the string read from JSON.
        return MutationCompanion.parse(JsonStrings.readString(reader, StringDecoder.decode(""), customScalarAdapters, StringDecoder.decode("")))
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MutationCompanion,
    ) {
        writer.value(value.value)
    }
}
