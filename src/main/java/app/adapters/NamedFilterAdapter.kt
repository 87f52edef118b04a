/*
 * Serializes a NamedFilter input: an optional nested object written through
 * NamedFilterFieldAdapter, followed by a label that is always written as a string. The first key
 * disappears from the JSON when its value is Absent, while the label key is emitted on every call.
 * fromJson always throws a DataReadFailure, so this type is only written, never parsed.
 */
package app.adapters

import app.adapters2.DataReadFailure
import app.graphql.input.NamedFilter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import unnamed._u6e8u6e6u6e4

object NamedFilterAdapter : Adapter<NamedFilter> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NamedFilter {
        throw DataReadFailure.create(
            reader,
            t3_2.hSp(""),
            customScalarAdapters,
            t3_2.hSp(""),
            t3_2.hSp("")
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: NamedFilter
    ) {
        val optionalValue = value.value
        // Skipped when Absent; Present(null) still writes the key with null.
        if (optionalValue is Optional.Present) {
            writer.name(t3_2.hSp(""))
            NamedFilterFieldAdapter.obj().nullable().optional().toJson(
                /* writer = */ writer,
                /* customScalarAdapters = */ customScalarAdapters,
                /* value = */ optionalValue
            )
        }
        // Written unconditionally after the optional field, so when both keys appear the optional
        // field always comes first and the label second.
        writer.name(t3_2.hSp(_u6e8u6e6u6e4.`_۟ۦۥ`(8021)))
        // StringAdapter is not wrapped in nullable(), so value.label has to be a non-null String
        // here.
        StringAdapter.toJson(
            /* writer = */ writer,
            /* customScalarAdapters = */ customScalarAdapters,
            /* value = */ value.label
        )
    }
}
