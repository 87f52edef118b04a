/*
 * Writes a PresentHolder as one optional JSON field holding a nested object produced through
 * ListInputAdapter; an Absent value adds nothing, and reading throws.
 */
package app.adapters

import app.adapters2.DataReadFailure
import app.graphql.input.PresentHolder
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import app.graphql.input.OptionalWrapper2

object PresentHolderAdapter : Adapter<PresentHolder> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PresentHolder {
        throw DataReadFailure.create(reader, StringFieldInputAdapter.decode(""), customScalarAdapters, StringFieldInputAdapter.decode(""), StringFieldInputAdapter.decode(""))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PresentHolder) {
        value.value.let {
            if (it is Optional.Present) {
                writer.name(StringFieldInputAdapter.decode(""))
                // The is-check narrows only to Present, so the explicit cast supplies the
                // OptionalWrapper2? type argument that the adapter chain expects. obj() then
                // writes the wrapped value inside its own braces, and nullable() covers
                // Present(null).
                ListInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, it as Optional.Present<OptionalWrapper2?>)
            }
        }
    }
}
