/*
 * Writes a PresentBox as a single optional JSON field whose value is an array; reading is not
 * supported and throws the DataReadFailure exception.
 */
package app.adapters

import app.adapters2.DataReadFailure
import app.graphql.input.PresentBox
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.optional

object PresentBoxAdapter : Adapter<PresentBox> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PresentBox {
        throw DataReadFailure.create(reader, StringFieldInputAdapter.decode(""), customScalarAdapters, StringFieldInputAdapter.decode(""), StringFieldInputAdapter.decode(""))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PresentBox) {
        value.value.let {
            if (it is Optional.Present) {
                writer.name(StringFieldInputAdapter.decode(""))
                // list() writes a JSON array and sends each element through PresentBoxItemAdapter.
                // Because nullable() lets the whole list be null, Present(null) writes the key
                // then null, while Present(emptyList) writes an empty array.
                PresentBoxItemAdapter.list().nullable().optional().toJson(writer, customScalarAdapters, it)
            }
        }
    }
}
