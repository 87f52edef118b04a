/*
 * Serializes a StringPairOptionalInput whose first two strings are mandatory and whose third is
 * optional. toJson always writes first and second, each under a key taken from StringTable and
 * passed through StringFieldInputAdapter.decode, then writes third only if it is Present. fromJson
 * throws instead of reading.
 */
package app.adapters

import app.adapters2.DataReadFailure
import app.graphql.input.StringPairOptionalInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.optional
import unnamed.StringTable

class RequiredStringInputAdapter : Adapter<StringPairOptionalInput> {
    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): StringPairOptionalInput {
        throw DataReadFailure.fail(
            reader,
            StringFieldInputAdapter.decode(""),
            adapters,
            StringFieldInputAdapter.decode(""),
            StringFieldInputAdapter.decode("")
        )
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: StringPairOptionalInput) {
        writer.name(StringFieldInputAdapter.decode(StringTable.getString(8027)))
        // StringAdapter takes a non-null String, so first and second are always emitted and are
        // never skipped or written as null.
        StringAdapter.toJson(writer, adapters, value.first)
        writer.name(StringFieldInputAdapter.decode(StringTable.getString(8028)))
        StringAdapter.toJson(writer, adapters, value.second)
        if (value.third is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            // NullableStringAdapter lets Present(null) come out as the key with a JSON null, while
            // Absent leaves third out entirely.
            NullableStringAdapter.optional().toJson(writer, adapters, value.third as Optional.Present<String?>)
        }
    }

    companion object {
        val instance = RequiredStringInputAdapter()
    }
}
