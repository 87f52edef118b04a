/*
 * Writes a SixOptionalInput as JSON object fields in the fixed order first through sixth, and only
 * for the properties that are Optional.Present. The first, second, fourth and fifth go through
 * NullableIntAdapter, the third through SelectProfileCallbackAdapter and the sixth through
 * StringScalarAdapter. Each is wrapped so that a present null comes out as JSON null.
 * FiveOptionalInputAdapter nests this adapter with obj(), which supplies the braces.
 */
package app.adapters

import app.adapters2.DataReadFailure
import app.graphql.input.SixOptionalInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.optional

object OptionalFieldsInputAdapter : Adapter<SixOptionalInput> {
    // Input types are only written, never read.
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): SixOptionalInput {
        throw DataReadFailure.create(reader, StringDecoder.decode(""), customScalarAdapters, StringDecoder.decode(""), StringDecoder.decode(""))
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SixOptionalInput,
    ) {
        // Present(null) still writes the name followed by null, but Absent writes nothing. For
        // example, first = Present(null) and second = Absent give one named null and no second
        // field.
        if (value.first is Optional.Present) {
            writer.name(StringDecoder.decode(""))
            NullableIntAdapter.optional().toJson(writer, customScalarAdapters, value.first)
        }
        if (value.second is Optional.Present) {
            writer.name(StringDecoder.decode(""))
            NullableIntAdapter.optional().toJson(writer, customScalarAdapters, value.second)
        }
        if (value.third is Optional.Present) {
            writer.name(StringDecoder.decode(""))
            // The third field is the only one here that needs nullable() added explicitly, because
            // NullableIntAdapter already accepts null.
            SelectProfileCallbackAdapter.nullable().optional().toJson(writer, customScalarAdapters, value.third)
        }
        if (value.fourth is Optional.Present) {
            writer.name(StringDecoder.decode(""))
            NullableIntAdapter.optional().toJson(writer, customScalarAdapters, value.fourth)
        }
        if (value.fifth is Optional.Present) {
            writer.name(StringDecoder.decode(""))
            NullableIntAdapter.optional().toJson(writer, customScalarAdapters, value.fifth)
        }
        if (value.sixth is Optional.Present) {
            writer.name(StringDecoder.decode(""))
            StringScalarAdapter.nullable().optional().toJson(writer, customScalarAdapters, value.sixth)
        }
    }
}
