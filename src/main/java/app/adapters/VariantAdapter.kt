/*
 * Round-trips Variant through a single JSON string. fromJson hands the text read by
 * JsonStrings.readString to Variant.parse, and toJson writes Variant.value.
 */
package app.adapters

import app.adapters2.JsonStrings
import app.graphql.input.Variant
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object VariantAdapter : Adapter<Variant> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): Variant {
        return Variant.parse(JsonStrings.readString(reader, StringDecoder.decode(""), customScalarAdapters, StringDecoder.decode("")))
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Variant,
    ) {
        // Only the raw string is written; any nullable or optional wrapping comes from combinators
        // at the call site.
        writer.value(value.value)
    }
}
