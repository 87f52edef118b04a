/*
 * Writes a ThreeOptionalInput as at most three members: two nullable strings, then a nullable Int.
 * Any field that is Optional.Absent is skipped. Each key is decoded through
 * StringFieldInputAdapter.decode at call time, and the enclosing braces are left to whoever calls
 * toJson. Reading is unsupported and throws.
 */
package app.adapters

import app.adapters2.DataReadFailure
import app.graphql.input.ThreeOptionalInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.optional

object OptionalStringIntAdapter : Adapter<ThreeOptionalInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ThreeOptionalInput {
        throw DataReadFailure.create(reader,StringFieldInputAdapter.decode(""),customScalarAdapters,
            StringFieldInputAdapter.decode(""), StringFieldInputAdapter.decode(""))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ThreeOptionalInput) {
        // Example: first = Present("a"), second = Absent and third = Present(null) writes the
        // first key with "a", then the third key with null, and nothing for second.
        if (value.first is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            NullableStringAdapter.optional().toJson(writer,customScalarAdapters,value.first as Optional.Present<String?>)
        }
        if (value.second is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            NullableStringAdapter.optional().toJson(writer,customScalarAdapters,value.second as Optional.Present<String?>)
        }
        if (value.third is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            // third is the only Int field, so it alone goes through NullableIntAdapter.
            NullableIntAdapter.optional().toJson(writer,customScalarAdapters,value.third as Optional.Present<Int?>)
        }
    }
}
