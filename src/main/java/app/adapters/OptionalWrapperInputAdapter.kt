/*
 * Writes the single value property of an OptionalWrapper as one named JSON field when it is
 * Optional.Present, with its contents written by OptionalEightFieldAdapter. When the property is
 * absent, this adapter adds no fields to the enclosing object.
 */
package app.adapters

import app.adapters2.DataReadFailure
import app.graphql.input.OptionalWrapper
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional

object OptionalWrapperInputAdapter : Adapter<OptionalWrapper> {
    // Input types are only written, never read.
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): OptionalWrapper {
        throw DataReadFailure.create(reader, StringDecoder.decode(""), customScalarAdapters, StringDecoder.decode(""), StringDecoder.decode(""))
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OptionalWrapper,
    ) {
        // obj() opens and closes a nested object around the fields from OptionalEightFieldAdapter.
        // nullable() writes a present null as JSON null in place of an empty object.
        if (value.value is Optional.Present) {
            writer.name(StringDecoder.decode(""))
            OptionalEightFieldAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.value)
        }
    }
}
