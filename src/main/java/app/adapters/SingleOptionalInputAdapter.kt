/*
 * Serializes a PresentValueInput holding one optional field, value. Its key and a nested object or
 * null are written only when the field is Present, and nothing is written otherwise. Like the
 * other input adapters here, it writes no braces of its own and throws from fromJson.
 */
package app.adapters

import app.adapters2.DataReadFailure
import app.graphql.input.PresentValueInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional

class SingleOptionalInputAdapter : Adapter<PresentValueInput> {
    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): PresentValueInput {
        throw DataReadFailure.fail(
            reader,
            StringFieldInputAdapter.decode(""),
            adapters,
            StringFieldInputAdapter.decode(""),
            StringFieldInputAdapter.decode("")
        )
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: PresentValueInput) {
        if (value.value is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            // When value is Absent, nothing is written here, so an enclosing obj() wrapper
            // produces just an empty object.
            ExtraFragmentAdapter.instance.obj().nullable().optional().toJson(writer, adapters, value.value)
        }
    }

    companion object {
        val instance = SingleOptionalInputAdapter()
    }
}
