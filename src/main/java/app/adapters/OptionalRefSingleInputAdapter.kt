/*
 * Serializes a TagFilter, which has one Optional field, as the body of a JSON object with at most
 * one key; SevenFieldInputAdapter uses it for its tagFilter field.
 */
package app.adapters

import app.adapters2.DataReadFailure
import app.graphql.input.TagFilter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional

object OptionalRefSingleInputAdapter : Adapter<TagFilter> {

    // Input types are only written, never read.
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TagFilter {
        // Reading always ends in this throw, so no TagFilter is ever built from JSON here.
        throw DataReadFailure.create(
            reader,
            StringFieldInputAdapter.decode(""),
            customScalarAdapters,
            StringFieldInputAdapter.decode(""),
            StringFieldInputAdapter.decode("")
        )
    }

    // Only fields holding a present value are written.
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TagFilter) {
        // An absent value leaves the object empty. A present value, even a null one, writes the
        // key; null becomes JSON null through nullable().
        if (value.value is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            TagValueInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.value)
        }
    }
}
