/*
 * Serializes a SingleOptionalWrapper, whose one field holds an optional, nullable nested object
 * written by WrappedValueInputAdapter. Reading is rejected by throwing from
 * DataReadFailure.create.
 */
package app.adapters

import app.adapters2.DataReadFailure
import app.graphql.input.SingleOptionalWrapper
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional

object OptionalObjAdapter : Adapter<SingleOptionalWrapper> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SingleOptionalWrapper {
        throw DataReadFailure.create(reader,StringFieldInputAdapter.decode(""),customScalarAdapters,
            StringFieldInputAdapter.decode(""), StringFieldInputAdapter.decode(""))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SingleOptionalWrapper) {
        // Absent leaves the key out entirely. Only Present reaches the name and value writes,
        // which keeps each key paired with a value.
        if (value.value is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            // The wrappers apply from the outside in. optional() takes off the Present box,
            // nullable() writes null for Present(null), and obj() brackets the inner fields with
            // begin and end object.
            WrappedValueInputAdapter.obj().nullable().optional()
                .toJson(writer,customScalarAdapters,value.value)
        }
    }
}
