/*
 * Writes a FiveOptionalInput as fields of a JSON object, giving a name and value only for each
 * property that is Optional.Present; an absent property writes nothing at all. Each present field
 * goes to an adapter chain built from combinators. Single and list Category values use
 * CategoryAdapter, and the nested objects use OptionalFieldsInputAdapter or NestedInputAdapter
 * wrapped in obj(). obj() writes the braces for those nested objects, but this adapter writes none
 * around its own fields, so the caller must open and close the object.
 */
package app.adapters

import app.adapters2.DataReadFailure
import app.graphql.input.FiveOptionalInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import unnamed.StringTable
import app.graphql.input.SixOptionalInput
import app.graphql.input.Category

object FiveOptionalInputAdapter : Adapter<FiveOptionalInput> {
    // Input types are only written, never read.
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): FiveOptionalInput {
        throw DataReadFailure.create(reader, StringDecoder.decode(""), customScalarAdapters, StringDecoder.decode(""), StringDecoder.decode(""))
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FiveOptionalInput,
    ) {
        // Each name is written inside its Present check, so an absent field never leaves a name
        // with no value after it.
        if (value.first is Optional.Present) {
            writer.name(StringDecoder.decode(""))
            LoginStorage.optional().toJson(writer, customScalarAdapters, value.first)
        }
        if (value.second is Optional.Present) {
            writer.name(StringDecoder.decode(StringTable.lookup(8019)))
            // The cast narrows to Present<Category?> so that a present null is allowed; nullable()
            // writes it as JSON null rather than dropping the field.
            CategoryAdapter.nullable().optional().toJson(writer, customScalarAdapters, value.second as Optional.Present<Category?>)
        }
        if (value.third is Optional.Present) {
            writer.name(StringDecoder.decode(StringTable.lookup(8020)))
            // Read the chain from the inside out: each element may be null, the list may be null,
            // and optional() unwraps Present. For example, Present(listOf(a, null)) writes an
            // array of a's value followed by null.
            CategoryAdapter.nullable().list().nullable().optional().toJson(writer, customScalarAdapters, value.third as Optional.Present<List<Category?>?>)
        }
        if (value.fourth is Optional.Present) {
            writer.name(StringDecoder.decode(""))
            OptionalFieldsInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.fourth as Optional.Present<SixOptionalInput?>)
        }
        if (value.fifth is Optional.Present) {
            writer.name(StringDecoder.decode(""))
            NestedInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.fifth)
        }
    }
}
