/*
 * Encodes an OptionalWrapper2 input whose one optional field is a list of ListItemValue scalars.
 * When the field is Present, the key is written and the list goes element by element through
 * ListItemScalarAdapter inside a JSON array; when it is Absent, nothing is written.
 * OptionalObjectInputAdapter nests this adapter as an object via obj(). Reading is refused,
 * because fromJson always throws.
 */
package app.adapters

import app.adapters2.DataReadFailure
import app.graphql.input.OptionalWrapper2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.optional
import app.graphql.input.ListItemValue

object ListInputAdapter : Adapter<OptionalWrapper2> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OptionalWrapper2 {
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
        value: OptionalWrapper2
    ) {
        val optionalValue = value.value
        if (optionalValue is Optional.Present) {
            writer.name(t3_2.hSp(""))
            // list() writes the JSON array and delegates each element, nullable() writes null for
            // a null list and optional() takes the list out of Present; an empty list comes out as
            // [].
            ListItemScalarAdapter.list().nullable().optional().toJson(
                /* writer = */ writer,
                /* customScalarAdapters = */ customScalarAdapters,
                /* value = */ optionalValue as Optional.Present<List<ListItemValue>?>
            )
        }
    }
}
