/*
 * Writes an EightOptionalInput as up to eight JSON members, each guarded by whether its field
 * holds Optional.Present. A field holding Optional.Absent leaves no key at all, while
 * Present(null) writes the key with an explicit null. Int fields go through NullableIntAdapter and
 * the rest through NullableStringAdapter, each wrapped by optional() so the Present box is
 * unwrapped before writing. Members appear in order from first to eighth, inside an object the
 * caller has already begun. Deserializing always throws.
 */
package app.adapters

import app.adapters2.DataReadFailure
import app.graphql.input.EightOptionalInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.optional
import unnamed.StringTable

object OptionalEightFieldAdapter : Adapter<EightOptionalInput> {
    /**
     * This never produces a value. It throws whatever DataReadFailure.create builds for this
     * reader.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EightOptionalInput {
        throw DataReadFailure.create(reader,StringFieldInputAdapter.decode(""),customScalarAdapters,
            StringFieldInputAdapter.decode(""), StringFieldInputAdapter.decode(""))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EightOptionalInput) {
        // Example: first = Present(5) writes its key then 5, first = Present(null) writes its key
        // then null, and Absent skips both calls.
        if (value.first is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            // The cast only restates the type already proven by the is-check, which lets the Int?
            // adapter accept the value.
            NullableIntAdapter.optional().toJson(writer,customScalarAdapters,value.first as Optional.Present<Int?>)
        }
        if (value.second is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            NullableStringAdapter.optional().toJson(writer,customScalarAdapters,value.second as Optional.Present<String?>)
        }
        if (value.third is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            NullableStringAdapter.optional().toJson(writer,customScalarAdapters,value.third as Optional.Present<String?>)
        }
        if (value.fourth is Optional.Present) {
            // This key and the eighth one are decoded from StringTable.lookup entries instead of
            // inline literals.
            writer.name(StringFieldInputAdapter.decode(StringTable.lookup(8015)))
            NullableIntAdapter.optional().toJson(writer,customScalarAdapters,value.fourth as Optional.Present<Int?>)
        }
        if (value.fifth is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            NullableStringAdapter.optional().toJson(writer,customScalarAdapters,value.fifth as Optional.Present<String?>)
        }
        if (value.sixth is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            NullableStringAdapter.optional().toJson(writer,customScalarAdapters,value.sixth as Optional.Present<String?>)
        }
        if (value.seventh is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            NullableStringAdapter.optional().toJson(writer,customScalarAdapters,value.seventh as Optional.Present<String?>)
        }
        if (value.eighth is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(StringTable.lookup(8016)))
            NullableStringAdapter.optional().toJson(writer,customScalarAdapters,value.eighth as Optional.Present<String?>)
        }
    }
}
