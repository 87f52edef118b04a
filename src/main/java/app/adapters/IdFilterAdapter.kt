/*
 * Serializes an IdFilter input object into GraphQL JSON for the Apollo runtime; reading one back
 * is not supported, so fromJson always throws a DataReadFailure. toJson writes only a key and its
 * value, never opening or closing braces, so the enclosing object is left to whoever calls it
 * through obj().
 */
package app.adapters

import app.adapters2.DataReadFailure
import app.graphql.input.IdFilter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import app.graphql.input.SearchFilter

object IdFilterAdapter : Adapter<IdFilter> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): IdFilter {
        // fromJson never returns a value; it always throws this DataReadFailure, which is built
        // from the reader, the scalar adapters and three t3_2.hSp strings.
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
        value: IdFilter
    ) {
        val optionalValue = value.value
        // An Absent value leaves the key out of the JSON entirely, which is not the same as
        // sending null; Present(null) still writes the key and then null.
        if (optionalValue is Optional.Present) {
            writer.name(t3_2.hSp(""))
            // obj() wraps OptionalRefInputAdapter's fields in braces, nullable() writes null for a
            // null payload and optional() unwraps the Present before delegating.
            OptionalRefInputAdapter.obj().nullable().optional().toJson(
                /* writer = */ writer,
                /* customScalarAdapters = */ customScalarAdapters,
                /* value = */ optionalValue as Optional.Present<SearchFilter?>
            )
        }
    }
}
